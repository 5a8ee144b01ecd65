package io.dalbeno.android.pay

import androidx.compose.runtime.MutableState
import uniffi.dalbeno_wallet_ffi.payEnrollTotp

/**
 * Calls the FFI to enroll a TOTP secret for [userId] and stores the returned otpauth URI and
 * base32 secret. On failure, records the error and clears the enrolling flag.
 */
internal suspend fun totpSectionEnroll(
    userId: String,
    otpauthUri: MutableState<String?>,
    secretBase32: MutableState<String>,
    err: MutableState<String?>,
    enrolling: MutableState<Boolean>,
) {
    try {
        val ffi = payEnrollTotp(userId)
        otpauthUri.value = ffi.otpauthUri
        secretBase32.value = ffi.secretBase32
    } catch (e: Throwable) {
        err.value = e.message
        // Enrolling is reset only on failure. On success this function leaves it set.
        enrolling.value = false
    }
}
