/*
 * Each call creates a new MutableState, so callers that share one must create it once and keep it.
 */
package io.dalbeno.android.main

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/** Initial home sub-view: [HomeSubView.HOME]. */
internal object MainShellHomeSubState : Function0<MutableState<HomeSubView>> {
    override fun invoke(): MutableState<HomeSubView> = mutableStateOf(HomeSubView.HOME)
}
