/*
 * Click callback that switches the home tab's sub-view to the send landing screen.
 */
package io.dalbeno.android.main

import androidx.compose.runtime.MutableState

internal class HomeSendLandingClick(private val homeSub: MutableState<HomeSubView>) : () -> Unit {
    override fun invoke() {
        homeSub.value = HomeSubView.SEND_LANDING
    }
}
