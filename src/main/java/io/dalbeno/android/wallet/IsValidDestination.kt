package io.dalbeno.android.wallet

import uniffi.dalbeno_wallet_ffi.fractalParseDestination

/** Local syntactic validity only: true when `fractalParseDestination` accepts
 *  the destination. */
fun isValidDestination(destination: String): Boolean =
    runCatching { fractalParseDestination(destination) }.isSuccess
