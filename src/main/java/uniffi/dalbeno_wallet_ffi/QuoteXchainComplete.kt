/*
 * Returns the buffer from the finished cross-chain quote future; errors come back through the call
 * status object, not the return value.
 */
package uniffi.dalbeno_wallet_ffi

/**
 * @suppress
 */
@Suppress("NAME_SHADOWING")
internal object QuoteXchainComplete: (Long, UniffiRustCallStatus) -> RustBuffer.ByValue {
    @Suppress("NAME_SHADOWING")
    override fun invoke(
            future: Long, 
            continuation: UniffiRustCallStatus, 
        ): RustBuffer.ByValue {
            return UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_complete_rust_buffer(future!!, continuation!!) 
    }
}
