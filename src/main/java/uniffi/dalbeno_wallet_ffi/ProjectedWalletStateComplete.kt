/*
 * Takes the result buffer out of a finished native future; any failure is written into the call
 * status object given as the second argument.
 */
package uniffi.dalbeno_wallet_ffi

/**
 * @suppress
 */
@Suppress("NAME_SHADOWING")
internal object ProjectedWalletStateComplete: (Long, UniffiRustCallStatus) -> RustBuffer.ByValue {
    @Suppress("NAME_SHADOWING")
    override fun invoke(
            future: Long, 
            continuation: UniffiRustCallStatus, 
        ): RustBuffer.ByValue {
            return UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_complete_rust_buffer(future!!, continuation!!) 
    }
}
