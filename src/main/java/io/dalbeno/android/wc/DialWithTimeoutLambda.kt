package io.dalbeno.android.wc

import kotlinx.coroutines.withTimeoutOrNull
import uniffi.dalbeno_wallet_ffi.SubtunPairSession

/**
 * Runs the given [dial] and returns the session it produces; a dial that does not finish within
 * [CliPairManager.DIAL_TIMEOUT_MS] fails with [CliPairTimeoutException].
 */
internal val DialWithTimeoutLambda: suspend (suspend () -> SubtunPairSession) -> SubtunPairSession =
    { dial -> withTimeoutOrNull(CliPairManager.DIAL_TIMEOUT_MS) { dial() } ?: throw CliPairTimeoutException(CliPairManager.DIAL_TIMEOUT_MS) }
