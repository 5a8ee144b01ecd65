/*
 * Polls the native future, which invokes callback with handleCallback once the awaiting side
 * should poll again.
 */
package uniffi.dalbeno_wallet_ffi

// Callback handlers for async returns

internal fun dieselTreasuryBroadcastPoll(
    handle: Long,
    callback: UniffiRustFutureContinuationCallback,
    handleCallback: Long,
) {
    UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_poll_rust_buffer(handle, callback, handleCallback)
}
