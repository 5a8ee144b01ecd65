/*
 * Passes the future handle to the native rust_buffer free call; the handle is unusable afterwards.
 */
package uniffi.dalbeno_wallet_ffi

// Frees the async Rust future once its result has been taken
internal object ChainedAlkaneRemoveLiquidityToBtcBroadcastFreeRustBuffer : (Long) -> Unit {
    override fun invoke(future: Long) {
        UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_free_rust_buffer(future)
    }
}
