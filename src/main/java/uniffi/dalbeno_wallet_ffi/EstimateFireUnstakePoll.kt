/*
 * Polls a native Rust future by handle; the callback and callbackData are passed to native code
 * unchanged.
 */
package uniffi.dalbeno_wallet_ffi

internal object EstimateFireUnstakePoll : (Long, UniffiRustFutureContinuationCallback, Long) -> Unit {
    override fun invoke(handle: Long, callback: UniffiRustFutureContinuationCallback, callbackData: Long) {
        UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_poll_rust_buffer(handle, callback, callbackData)
    }
}
