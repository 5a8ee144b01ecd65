package io.dalbeno.android.pay

/** Closes the sheet, then starts the add-card flow. */
internal class BuyBtcSheetDismissAndAddCard(private val onDismiss: () -> Unit, private val onAddCard: () -> Unit): Function0<Unit> {
    override fun invoke() {
        // Dismiss runs first, so the add-card flow starts after the sheet closes.
        onDismiss(); onAddCard()
    }
}
