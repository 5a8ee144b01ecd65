/*
 * Forwards a future handle, continuation callback and data word to the native rust-buffer poll
 * entry point.
 */
package uniffi.dalbeno_wallet_ffi

internal object EstimateStableToBtcLocalPoll: (Long, UniffiRustFutureContinuationCallback, Long) -> Unit {
    override fun invoke(`handle`: Long, `callback`: UniffiRustFutureContinuationCallback, `data`: Long) = 
        UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_poll_rust_buffer(`handle`, `callback`, `data`)
}
