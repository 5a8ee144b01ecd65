/*
 * Polls the native future; readiness is reported by calling callback with the given
 * handleCallback.
 */
package uniffi.dalbeno_wallet_ffi

// Callback handlers for async returns

internal fun driveDeviceCodeStartPoll(
    handle: Long,
    callback: UniffiRustFutureContinuationCallback,
    handleCallback: Long,
) {
    UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_poll_rust_buffer(handle, callback, handleCallback)
}
