package io.dalbeno.android.wc

import uniffi.dalbeno_wallet_ffi.SubtunPairSession

/**
 * Runs the given [dial] and returns the session it produces.
 */
internal val DialWithTimeoutLambda: suspend (suspend () -> SubtunPairSession) -> SubtunPairSession =
    { dial -> dial() }
