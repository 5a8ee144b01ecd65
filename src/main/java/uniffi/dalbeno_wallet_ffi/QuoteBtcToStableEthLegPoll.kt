/*
 * Polls a native future for an ETH leg quote, forwarding the continuation callback and handle to
 * the shared buffer-returning poll function.
 */
package uniffi.dalbeno_wallet_ffi

/**
 * @suppress
 */
@Suppress("NAME_SHADOWING")
internal object QuoteBtcToStableEthLegPoll: (Long, UniffiRustFutureContinuationCallback, Long) -> Unit {
    @Suppress("NAME_SHADOWING")
    override fun invoke(
            future: Long, 
            continuation: UniffiRustFutureContinuationCallback, 
            continuationHandle: Long, 
        ) {
            // The continuation handle passes through untouched, and this call returns nothing, so
            // progress arrives only through the callback.
            UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_poll_rust_buffer(future!!, continuation!!, continuationHandle) 
        
    }
}
