/*
 * Drives the native future forward; callback receives handleCallback when the future is ready for
 * another poll.
 */
package uniffi.dalbeno_wallet_ffi

// Callback handlers for async returns

internal fun driveDeviceCodePollPoll(
    handle: Long,
    callback: UniffiRustFutureContinuationCallback,
    handleCallback: Long,
) {
    UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_poll_rust_buffer(handle, callback, handleCallback)
}
