/*
 * Frees the native wallet view future; after this the handle is invalid for poll or complete.
 */
package uniffi.dalbeno_wallet_ffi

/**
 * @suppress
 */
@Suppress("NAME_SHADOWING")
internal object ProjectedWalletViewFree: (Long) -> Unit {
    @Suppress("NAME_SHADOWING")
    override fun invoke(
            future: Long, 
        ) {
            UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_free_rust_buffer(future!!) 
        
    }
}
