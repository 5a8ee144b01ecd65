/*
 * Callback that switches homeSub to HomeSubView.SEND without touching any send draft.
 */
package io.dalbeno.android.main

import androidx.compose.runtime.MutableState

internal class SendAction(private val homeSub: MutableState<HomeSubView>) : () -> Unit {
    override fun invoke() { homeSub.value = HomeSubView.SEND }
}
