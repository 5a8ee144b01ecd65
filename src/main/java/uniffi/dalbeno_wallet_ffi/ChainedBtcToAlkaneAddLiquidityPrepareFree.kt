/*
 * Frees the native future for this handle once its output has been read.
 */
package uniffi.dalbeno_wallet_ffi

internal object ChainedBtcToAlkaneAddLiquidityPrepareFree: Function1<Long, Unit> {
    override fun invoke(future: Long) {
        UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_free_rust_buffer(future)
    }
}
