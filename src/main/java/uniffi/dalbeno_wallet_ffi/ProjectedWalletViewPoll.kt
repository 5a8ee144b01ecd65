/*
 * Polls a native future for the projected wallet view, using the same buffer-returning poll
 * function that the wallet state future uses.
 */
package uniffi.dalbeno_wallet_ffi

/**
 * @suppress
 */
@Suppress("NAME_SHADOWING")
internal object ProjectedWalletViewPoll: (Long, UniffiRustFutureContinuationCallback, Long) -> Unit {
    @Suppress("NAME_SHADOWING")
    override fun invoke(
            future: Long, 
            continuation: UniffiRustFutureContinuationCallback, 
            continuationHandle: Long, 
        ) {
            // The continuation handle is forwarded unchanged, so the callback receives the same
            // value the caller supplied.
            UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_poll_rust_buffer(future!!, continuation!!, continuationHandle) 
        
    }
}
