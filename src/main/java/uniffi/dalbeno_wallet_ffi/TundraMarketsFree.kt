/*
 * Frees the native state behind a buffer-returning Rust future handle.
 */
package uniffi.dalbeno_wallet_ffi

@Suppress("FunctionName")
internal object TundraMarketsFree : (Long) -> Unit {
    override fun invoke(future: Long) {
        UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_free_rust_buffer(future)
    }

}
