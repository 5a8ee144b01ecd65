package io.dalbeno.android.wc

import uniffi.dalbeno_wallet_ffi.SubtunPairSession

/**
 * Writes the pair accounts frame through the session.
 */
internal val FinishConnectWrittenLambda: suspend (SubtunPairSession, String) -> Unit =
    { session, frame -> session.sendResponse(frame) }
