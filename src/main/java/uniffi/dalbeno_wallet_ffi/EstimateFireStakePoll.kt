/*
 * Forwards a poll request for a native Rust future handle, callback and callbackData to the
 * library.
 */
package uniffi.dalbeno_wallet_ffi

internal object EstimateFireStakePoll : (Long, UniffiRustFutureContinuationCallback, Long) -> Unit {
    override fun invoke(handle: Long, callback: UniffiRustFutureContinuationCallback, callbackData: Long) {
        UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_poll_rust_buffer(handle, callback, callbackData)
    }
}
