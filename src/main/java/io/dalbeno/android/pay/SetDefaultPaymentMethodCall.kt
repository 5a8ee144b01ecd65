/*
 * Suspending call into the wallet FFI that makes this card, by its id, the user's default and
 * returns the library's Boolean.
 */
package io.dalbeno.android.pay

import uniffi.dalbeno_wallet_ffi.PayAttachedCardFfi
import uniffi.dalbeno_wallet_ffi.paySetDefaultPaymentMethod

internal class SetDefaultPaymentMethodCall(
    val userId: String,
    val card: PayAttachedCardFfi,
) {
    suspend operator fun invoke(): Boolean = paySetDefaultPaymentMethod(userId, card.id)
}
