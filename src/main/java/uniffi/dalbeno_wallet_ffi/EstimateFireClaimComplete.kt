/*
 * Takes the result buffer from a finished native future handle and records any error in the passed
 * call status.
 */
package uniffi.dalbeno_wallet_ffi

@Suppress("FunctionName")
internal object EstimateFireClaimComplete : (Long, UniffiRustCallStatus) -> RustBuffer.ByValue {
    override fun invoke(future: Long, continuation: UniffiRustCallStatus): RustBuffer.ByValue {
        return UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_complete_rust_buffer(future, continuation)
    }
}
