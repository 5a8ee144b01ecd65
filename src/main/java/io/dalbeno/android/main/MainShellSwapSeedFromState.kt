/*
 * Every invocation returns a new nullable holder, so callers must keep one instance.
 */
package io.dalbeno.android.main

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/** Initial swap seed: none. */
internal object MainShellSwapSeedFromState : Function0<MutableState<String?>> {
    override fun invoke(): MutableState<String?> = mutableStateOf<String?>(null)
}
