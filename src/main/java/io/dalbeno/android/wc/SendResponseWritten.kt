/*
 * Passes a finished response body straight to the session's `sendResponse`, adding nothing.
 */
package io.dalbeno.android.wc

import uniffi.dalbeno_wallet_ffi.SubtunPairSession

/**
 * Sends an already-built response over this paired session.
 */
internal suspend fun SubtunPairSession.sendResponseWritten(
    plaintextJson: String,
) {
    sendResponse(plaintextJson)
}
