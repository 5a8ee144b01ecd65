/*
 * Pulls the result buffer from the finished ETH leg quote future; native errors land in the call
 * status object passed alongside the handle.
 */
package uniffi.dalbeno_wallet_ffi

/**
 * @suppress
 */
@Suppress("NAME_SHADOWING")
internal object QuoteBtcToStableEthLegComplete: (Long, UniffiRustCallStatus) -> RustBuffer.ByValue {
    @Suppress("NAME_SHADOWING")
    override fun invoke(
            future: Long, 
            continuation: UniffiRustCallStatus, 
        ): RustBuffer.ByValue {
            return UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_complete_rust_buffer(future!!, continuation!!) 
    }
}
