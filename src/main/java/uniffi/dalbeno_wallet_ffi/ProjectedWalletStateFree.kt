/*
 * Releases the native future behind the handle, so the handle must not be polled or completed
 * after this call.
 */
package uniffi.dalbeno_wallet_ffi

/**
 * @suppress
 */
@Suppress("NAME_SHADOWING")
internal object ProjectedWalletStateFree: (Long) -> Unit {
    @Suppress("NAME_SHADOWING")
    override fun invoke(
            future: Long, 
        ) {
            UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_free_rust_buffer(future!!) 
        
    }
}
