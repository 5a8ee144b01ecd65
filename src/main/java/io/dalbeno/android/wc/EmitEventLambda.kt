package io.dalbeno.android.wc

import uniffi.dalbeno_wallet_ffi.SubtunPairSession

/**
 * Sends an event frame through the pair session.
 */
internal val EmitEventLambda: suspend (SubtunPairSession, String) -> Unit =
    { sess, json -> sess.sendResponse(json) }
