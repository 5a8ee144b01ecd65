/*
 * Frees the native future handle once its RustBuffer result is taken.
 */
package uniffi.dalbeno_wallet_ffi

internal object PayBuyBtcFree : Function1<Long, Unit> {
    override fun invoke(future: Long) = UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_free_rust_buffer(future)
}
