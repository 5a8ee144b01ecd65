/*
 * Click handler that starts the detach task in the given coroutine scope, so the click returns at
 * once and the work is tied to that scope.
 */
package io.dalbeno.android.pay

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import uniffi.dalbeno_wallet_ffi.PayAttachedCardFfi

internal class DetachPaymentMethodClick(
    val scope: CoroutineScope,
    val userId: String,
    val card: PayAttachedCardFfi,
    val refreshNonce: MutableState<Int>,
) : () -> Unit {
    override fun invoke() {
        scope.launch { DetachPaymentMethodTask(userId, card, refreshNonce)() }
    }
}
