package io.dalbeno.android.pay

import uniffi.dalbeno_wallet_ffi.PayBuySessionFfi
import uniffi.dalbeno_wallet_ffi.payBuyBtc

/** Pay actions that go through the core on behalf of the Pay screens. */
object PayManager {
    /**
     * Buys BTC with a saved card: the card is charged by the backend and the BTC sent to
     * [destinationAddress]. Errors propagate to the caller.
     */
    suspend fun buyBtc(
        userId: String,
        amountCents: Long,
        cardId: String,
        destinationAddress: String,
    ): PayBuySessionFfi = payBuyBtc(userId, amountCents.toULong(), cardId, destinationAddress, false)
}
