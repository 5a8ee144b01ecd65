/*
 * Polls a native future for a cross-chain quote, passing the continuation callback and its handle
 * to the shared buffer-returning poll function.
 */
package uniffi.dalbeno_wallet_ffi

/**
 * @suppress
 */
@Suppress("NAME_SHADOWING")
internal object QuoteXchainPoll: (Long, UniffiRustFutureContinuationCallback, Long) -> Unit {
    @Suppress("NAME_SHADOWING")
    override fun invoke(
            future: Long, 
            continuation: UniffiRustFutureContinuationCallback, 
            continuationHandle: Long, 
        ) {
            // The continuation handle is forwarded as given, and readiness is reported only
            // through the callback.
            UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_poll_rust_buffer(future!!, continuation!!, continuationHandle) 
        
    }
}
