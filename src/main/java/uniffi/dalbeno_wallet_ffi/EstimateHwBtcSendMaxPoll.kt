/*
 * Polls the native future behind handle via the shared buffer-returning poll entry; callback
 * receives callbackData when polling should continue or finish.
 */
package uniffi.dalbeno_wallet_ffi

internal object EstimateHwBtcSendMaxPoll : (Long, UniffiRustFutureContinuationCallback, Long) -> Unit {
    override fun invoke(handle: Long, callback: UniffiRustFutureContinuationCallback, callbackData: Long) {
        UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_poll_rust_buffer(handle, callback, callbackData)
    }
}
