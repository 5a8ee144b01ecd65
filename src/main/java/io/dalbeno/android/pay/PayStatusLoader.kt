package io.dalbeno.android.pay

import androidx.compose.runtime.MutableState
import uniffi.dalbeno_wallet_ffi.PayAvailabilityFfi
import uniffi.dalbeno_wallet_ffi.PayCardStateFfi
import uniffi.dalbeno_wallet_ffi.PayKycStatusFfi
import uniffi.dalbeno_wallet_ffi.PayStatusFfi
import uniffi.dalbeno_wallet_ffi.payGetStatus

// Loads `dalbeno-pay` status. A failure whose message contains "pay_coming_soon" surfaces
// the inert `comingSoonShim()` status instead; any other failure surfaces `fatal` with the
// error message (or the error itself when the message is blank). Loading always ends.
internal suspend fun loadPayStatus(
    userId: String,
    status: MutableState<PayStatusFfi?>,
    fatal: MutableState<String?>,
    loading: MutableState<Boolean>,
) {
    try {
        status.value = payGetStatus(userId)
    } catch (e: Throwable) {
        val msg = e.message.orEmpty()
        // Any error whose message contains this marker counts as coming soon, whatever its type.
        if (msg.contains("pay_coming_soon")) {
            status.value = comingSoonShim()
        } else {
            fatal.value = msg.ifBlank { e.toString() }
        }
    } finally {
        // Runs after success, either failure branch or cancellation, so loading never stays true.
        loading.value = false
    }
}

/** Inert status for a backend that reports Pay as coming soon: nothing enabled, nothing issued. */
internal fun comingSoonShim(): PayStatusFfi = PayStatusFfi(
    featureEnabled = false,
    userOptedIn = false,
    kycStatus = PayKycStatusFfi.NOT_STARTED,
    cardIssued = false,
    cardState = PayCardStateFfi.UNKNOWN,
    applePayProvisioned = false,
    googlePayProvisioned = false,
    treasuryAvailableUsdCents = 0L,
    treasuryPendingUsdCents = 0L,
    treasuryStripeAcctId = "",
    blockReason = "",
    availability = PayAvailabilityFfi.COMING_SOON,
)
