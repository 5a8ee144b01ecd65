/*
 * Polls the native Rust future for a handle, forwarding callback and callbackData to the native
 * poll call.
 */
package uniffi.dalbeno_wallet_ffi

internal object EstimateFireSplitPoll : (Long, UniffiRustFutureContinuationCallback, Long) -> Unit {
    override fun invoke(handle: Long, callback: UniffiRustFutureContinuationCallback, callbackData: Long) {
        UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_poll_rust_buffer(handle, callback, callbackData)
    }
}
