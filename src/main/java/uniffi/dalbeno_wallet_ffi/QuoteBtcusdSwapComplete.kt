/*
 * Extracts the buffer from the finished BTCUSD swap quote future, with any native failure recorded
 * in the call status object.
 */
package uniffi.dalbeno_wallet_ffi

/**
 * @suppress
 */
@Suppress("NAME_SHADOWING")
internal object QuoteBtcusdSwapComplete: (Long, UniffiRustCallStatus) -> RustBuffer.ByValue {
    @Suppress("NAME_SHADOWING")
    override fun invoke(
            future: Long, 
            continuation: UniffiRustCallStatus, 
        ): RustBuffer.ByValue {
            return UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_complete_rust_buffer(future!!, continuation!!) 
    }
}
