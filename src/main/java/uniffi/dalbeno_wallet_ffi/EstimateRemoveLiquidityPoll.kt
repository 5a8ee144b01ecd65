/*
 * Polls the native future named by handle through the shared buffer-returning poll entry, letting
 * callback resume the waiting side with callbackData.
 */
package uniffi.dalbeno_wallet_ffi

internal object EstimateRemoveLiquidityPoll : (Long, UniffiRustFutureContinuationCallback, Long) -> Unit {
    override fun invoke(handle: Long, callback: UniffiRustFutureContinuationCallback, callbackData: Long) {
        UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_poll_rust_buffer(handle, callback, callbackData)
    }
}
