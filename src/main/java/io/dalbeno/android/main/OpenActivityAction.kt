/*
 * Callback that switches the shared homeSub state to HomeSubView.ACTIVITY.
 */
package io.dalbeno.android.main

import androidx.compose.runtime.MutableState

internal class OpenActivityAction(private val homeSub: MutableState<HomeSubView>) : () -> Unit {
    override fun invoke() { homeSub.value = HomeSubView.ACTIVITY }
}
