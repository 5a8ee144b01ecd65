/*
 * Writes this card's id into the shared selection state, so any view reading that state treats the
 * card as chosen.
 */
package io.dalbeno.android.pay

import androidx.compose.runtime.MutableState
import uniffi.dalbeno_wallet_ffi.PayAttachedCardFfi

/** Marks [card] as the selected card. */
internal class BuyBtcSheetSelectCard(private val card: PayAttachedCardFfi, private val selectedCardIdState: MutableState<String>): Function0<Unit> {
    override fun invoke() {
        selectedCardIdState.value = card.id
    }
}
