package io.dalbeno.android.pay

import androidx.compose.runtime.MutableState
import uniffi.dalbeno_wallet_ffi.PayStatusFfi
import uniffi.dalbeno_wallet_ffi.payConfirmEmail
import uniffi.dalbeno_wallet_ffi.payGetStatus

suspend fun loadPayStatus(
    userId: String,
    status: MutableState<PayStatusFfi?>,
    loadErr: MutableState<String?>,
) {
    try {
        // Deferred email confirmation: consume the confirmation secret a
        // magic-link callback left behind, once, before reading the status.
        val s = PayMagicLinkHandoff.consume()
        if (s != null) {
            // A failure here is ignored; the status read below still runs.
            runCatching { payConfirmEmail(userId, s) }
        }

        // Read after the confirmation attempt, so that attempt can show in the status.
        val s2 = payGetStatus(userId)
        status.value = s2
    } catch (e: Throwable) {
        // A null message falls back to "unavailable"; status keeps its previous value on any
        // failure.
        loadErr.value = e.message ?: "unavailable"
    }
}

/** Status read for the Buy BTC screen; failures are reported through [onError] instead of thrown. */
suspend fun loadBuyStatus(
    userId: String,
    onStatus: (PayStatusFfi) -> Unit,
    onError: (String) -> Unit,
) {
    try {
        onStatus(payGetStatus(userId))
    } catch (e: Throwable) {
        onError(e.message ?: "unavailable")
    }
}
