/*
 * Hands a poll request for the native future behind handle to the buffer-returning poll entry,
 * along with callback and callbackData.
 */
package uniffi.dalbeno_wallet_ffi

internal object EstimateMultisendPoll : (Long, UniffiRustFutureContinuationCallback, Long) -> Unit {
    override fun invoke(handle: Long, callback: UniffiRustFutureContinuationCallback, callbackData: Long) {
        UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_poll_rust_buffer(handle, callback, callbackData)
    }
}
