/*
 * Runs the detach call on the IO dispatcher, then bumps the shared counter once in the caller's
 * context, e.g. 3 to 4.
 */
package io.dalbeno.android.pay

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import uniffi.dalbeno_wallet_ffi.PayAttachedCardFfi

internal class DetachPaymentMethodTask(
    val userId: String,
    val card: PayAttachedCardFfi,
    val refreshNonce: MutableState<Int>,
) {
    suspend operator fun invoke() {
        // Any thrown failure is swallowed and the Boolean result is ignored, so the counter bump
        // below still runs.
        runCatching { withContext(Dispatchers.IO) { DetachPaymentMethodCall(userId, card)() } }
        // Refresh the card list whether or not the call succeeded.
        refreshNonce.value += 1
    }
}
