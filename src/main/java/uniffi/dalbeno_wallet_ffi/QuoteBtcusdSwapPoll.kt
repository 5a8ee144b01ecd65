/*
 * Polls a native future for a BTCUSD swap quote, handing the continuation callback and its handle
 * to the shared buffer-returning poll function.
 */
package uniffi.dalbeno_wallet_ffi

/**
 * @suppress
 */
@Suppress("NAME_SHADOWING")
internal object QuoteBtcusdSwapPoll: (Long, UniffiRustFutureContinuationCallback, Long) -> Unit {
    @Suppress("NAME_SHADOWING")
    override fun invoke(
            future: Long, 
            continuation: UniffiRustFutureContinuationCallback, 
            continuationHandle: Long, 
        ) {
            // Returns nothing, so the caller learns that the future has progressed only when the
            // continuation callback fires.
            UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_poll_rust_buffer(future!!, continuation!!, continuationHandle) 
        
    }
}
