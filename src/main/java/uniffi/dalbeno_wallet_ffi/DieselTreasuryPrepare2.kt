/*
 * Polls the native future; it signals readiness by invoking callback with handleCallback so
 * polling can continue.
 */
package uniffi.dalbeno_wallet_ffi

// Callback handlers for async returns

internal fun dieselTreasuryPreparePoll(
    handle: Long,
    callback: UniffiRustFutureContinuationCallback,
    handleCallback: Long,
) {
    UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_poll_rust_buffer(handle, callback, handleCallback)
}
