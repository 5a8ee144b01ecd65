package io.dalbeno.android.pay

import uniffi.dalbeno_wallet_ffi.PayStatusFfi
import uniffi.dalbeno_wallet_ffi.payGetStatus

/**
 * Pay status for an account, fetched through the wallet FFI.
 */
suspend fun fetchPayStatus(userId: String): PayStatusFfi =
    payGetStatus(userId)
