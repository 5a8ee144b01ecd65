/*
 * Frees the native future handle after its RustBuffer result has been read.
 */
package uniffi.dalbeno_wallet_ffi

internal object PayBuyBtcNativeFree : Function1<Long, Unit> {
    override fun invoke(future: Long) = UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_free_rust_buffer(future)
}
