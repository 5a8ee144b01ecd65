/*
 * Returns the result buffer of the finished wallet view future, reporting any native failure
 * through the call status object rather than the return value.
 */
package uniffi.dalbeno_wallet_ffi

/**
 * @suppress
 */
@Suppress("NAME_SHADOWING")
internal object ProjectedWalletViewComplete: (Long, UniffiRustCallStatus) -> RustBuffer.ByValue {
    @Suppress("NAME_SHADOWING")
    override fun invoke(
            future: Long, 
            continuation: UniffiRustCallStatus, 
        ): RustBuffer.ByValue {
            return UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_complete_rust_buffer(future!!, continuation!!) 
    }
}
