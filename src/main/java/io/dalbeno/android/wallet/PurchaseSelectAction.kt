/*
 * Zero-argument callback that writes one fixed entry into a shared MutableState, which other
 * readers treat as the selection.
 */
package io.dalbeno.android.wallet

import androidx.compose.runtime.MutableState

import uniffi.dalbeno_wallet_ffi.PayBuyHistoryEntryFfi

/** Marks the given entry as the selected purchase. */
internal class PurchaseSelectAction(
    private val selectedPurchaseDelegate: MutableState<PayBuyHistoryEntryFfi?>,
    private val entry: PayBuyHistoryEntryFfi,
) : () -> Unit {
    override fun invoke() {
        // Each call replaces any earlier selection, including a null one.
        selectedPurchaseDelegate.value = entry
    }
}
