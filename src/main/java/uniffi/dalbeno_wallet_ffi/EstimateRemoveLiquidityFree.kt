/*
 * Releases the native future named by handle; later calls should not reuse that handle.
 */
package uniffi.dalbeno_wallet_ffi

internal object EstimateRemoveLiquidityFree : (Long) -> Unit {
    override fun invoke(handle: Long) {
        UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_free_rust_buffer(handle)
    }
}
