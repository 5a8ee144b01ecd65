/*
 * Passes a future handle to the native rust-buffer free entry point.
 */
package uniffi.dalbeno_wallet_ffi

internal object EstimateUnwrapFrbtcFree: (Long) -> Unit {
    override fun invoke(`handle`: Long) = 
        UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_free_rust_buffer(`handle`)
}
