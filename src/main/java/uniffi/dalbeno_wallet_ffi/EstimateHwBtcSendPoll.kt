/*
 * Forwards a poll of the native future behind handle to the buffer-returning poll entry, with
 * callback and callbackData for resumption.
 */
package uniffi.dalbeno_wallet_ffi

internal object EstimateHwBtcSendPoll : (Long, UniffiRustFutureContinuationCallback, Long) -> Unit {
    override fun invoke(handle: Long, callback: UniffiRustFutureContinuationCallback, callbackData: Long) {
        UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_poll_rust_buffer(handle, callback, callbackData)
    }
}
