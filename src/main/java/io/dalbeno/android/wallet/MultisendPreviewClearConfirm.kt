/*
 * Callback that hides the send-again confirmation by setting its shared state to false.
 */
package io.dalbeno.android.wallet

import androidx.compose.runtime.MutableState

/** Clears the send-again prompt. */
private class MultisendPreviewClearConfirm(val confirmSendAgainDelegate: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        confirmSendAgainDelegate.value = false
    }
}
