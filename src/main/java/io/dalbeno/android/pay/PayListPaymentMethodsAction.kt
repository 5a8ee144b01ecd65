package io.dalbeno.android.pay

import kotlinx.coroutines.CoroutineScope
import uniffi.dalbeno_wallet_ffi.PayAttachedCardFfi
import uniffi.dalbeno_wallet_ffi.payListPaymentMethods

/**
 * Read the user's attached payment methods (cards).
 *
 * Errors are propagated to the caller.
 */
internal class PayListPaymentMethodsAction(
    private val userId: String,
) : suspend (CoroutineScope) -> List<PayAttachedCardFfi> {
    /**
     * The list is returned unchanged, and an empty list means no card is attached.
     */
    override suspend fun invoke(scope: CoroutineScope): List<PayAttachedCardFfi> = payListPaymentMethods(userId)
}
