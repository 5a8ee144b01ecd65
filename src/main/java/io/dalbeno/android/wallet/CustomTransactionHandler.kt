package io.dalbeno.android.wallet

import androidx.compose.runtime.MutableState

/** The picker's "Custom transaction" action: closes the picker, then opens
 *  the custom transaction flow. */
internal class CustomTransactionHandler(
    private val onCustomTransaction: () -> Unit,
    private val pickerOpen: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        // The picker is closed before the callback runs, so the callback sees it closed.
        pickerOpen.value = false
        onCustomTransaction()
    }
}
