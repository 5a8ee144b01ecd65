/*
 * Releases the prepare future's native handle; any later poll or complete on it is invalid.
 */
package uniffi.dalbeno_wallet_ffi

internal object ChainedAlkaneRemoveLiquidityToBtcPrepareFreeRustBuffer : (Long) -> Unit {
    override fun invoke(future: Long) {
        UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_free_rust_buffer(future)
    }
}
