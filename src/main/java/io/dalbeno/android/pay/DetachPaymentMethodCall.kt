/*
 * Suspending call into the wallet FFI that detaches this card, by its id, from the user and
 * returns the library's Boolean.
 */
package io.dalbeno.android.pay

import uniffi.dalbeno_wallet_ffi.PayAttachedCardFfi
import uniffi.dalbeno_wallet_ffi.payDetachPaymentMethod

internal class DetachPaymentMethodCall(
    val userId: String,
    val card: PayAttachedCardFfi,
) {
    suspend operator fun invoke(): Boolean = payDetachPaymentMethod(userId, card.id)
}
