/*
 * Releases the native rust_buffer future behind the given handle.
 */
package uniffi.dalbeno_wallet_ffi

internal object FetchBtcUsdPriceFree: Function1<Long, Unit> {
    override fun invoke(handle: Long) =
        UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_free_rust_buffer(handle)
}
