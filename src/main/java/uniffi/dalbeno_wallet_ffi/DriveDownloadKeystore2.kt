/*
 * Polls the native future; callback is invoked with handleCallback whenever the awaiting caller
 * should poll again.
 */
package uniffi.dalbeno_wallet_ffi

// Callback handlers for async returns

internal fun driveDownloadKeystorePoll(
    handle: Long,
    callback: UniffiRustFutureContinuationCallback,
    handleCallback: Long,
) {
    UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_poll_rust_buffer(handle, callback, handleCallback)
}
