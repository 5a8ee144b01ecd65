/*
 * Frees the native BTCUSD swap quote future, so its handle must not be polled or completed
 * afterwards.
 */
package uniffi.dalbeno_wallet_ffi

/**
 * @suppress
 */
@Suppress("NAME_SHADOWING")
internal object QuoteBtcusdSwapFree: (Long) -> Unit {
    @Suppress("NAME_SHADOWING")
    override fun invoke(
            future: Long, 
        ) {
            UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_free_rust_buffer(future!!) 
        
    }
}
