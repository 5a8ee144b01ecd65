/*
 * Releases the native future behind the handle after its result has been taken.
 */
package uniffi.dalbeno_wallet_ffi

internal object ChainedBtcToAlkaneAddLiquidityBroadcastFree: Function1<Long, Unit> {
    override fun invoke(future: Long) {
        UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_free_rust_buffer(future)
    }
}
