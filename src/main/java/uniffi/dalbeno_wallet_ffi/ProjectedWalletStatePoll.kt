/*
 * Polls a native future whose result comes back as a buffer, handing over the continuation
 * callback and its handle so the native side can report progress.
 */
package uniffi.dalbeno_wallet_ffi

/**
 * @suppress
 */
@Suppress("NAME_SHADOWING")
internal object ProjectedWalletStatePoll: (Long, UniffiRustFutureContinuationCallback, Long) -> Unit {
    @Suppress("NAME_SHADOWING")
    override fun invoke(
            future: Long, 
            continuation: UniffiRustFutureContinuationCallback, 
            continuationHandle: Long, 
        ) {
            // The continuation handle is opaque here and is passed through unchanged to the native
            // poll function.
            UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_poll_rust_buffer(future!!, continuation!!, continuationHandle) 
        
    }
}
