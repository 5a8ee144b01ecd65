package io.dalbeno.android.wallet

/**
 * Thin wrapper around [uniffi.dalbeno_wallet_ffi.validateRecipient] on
 * MAINNET that returns a boolean instead of throwing.
 */
internal fun SwapHomeScreenRecipientCheck(recipient: String): Boolean {
    // runCatching catches any Throwable, so every failure from the FFI call reads as invalid.
    return runCatching {
        uniffi.dalbeno_wallet_ffi.validateRecipient(
            uniffi.dalbeno_wallet_ffi.FfiNetwork.MAINNET,
            recipient,
        )
    }.isSuccess
}
