/*
 * Sends the flushed JSON on the pair session as an ordinary response.
 */
package io.dalbeno.android.wc

import uniffi.dalbeno_wallet_ffi.SubtunPairSession

suspend fun SubtunPairSession.flushLockedSend(json: String) {
    sendResponse(json)
}
