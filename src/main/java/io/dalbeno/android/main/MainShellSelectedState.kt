/*
 * Every call returns a separate MutableState; the selection is shared only by holding one
 * instance.
 */
package io.dalbeno.android.main

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/** Initial selected tab: [MainTab.HOME]. */
internal object MainShellSelectedState : Function0<MutableState<MainTab>> {
    override fun invoke(): MutableState<MainTab> = mutableStateOf(MainTab.HOME)
}
