package io.dalbeno.android.pay

import uniffi.dalbeno_wallet_ffi.payConfirmEmail

/**
 * Confirm the token received via email for [userId]. Returns the
 * FFI's result; errors propagate to the caller.
 */
suspend fun confirmPayEmail(userId: String, token: String): Boolean =
    payConfirmEmail(userId, token)
