/*
 * Fetches the raw result buffer of the finished future, leaving error details in callStatus for
 * the caller to check.
 */
package uniffi.dalbeno_wallet_ffi

internal object FractalRedeemSignComplete: (Long, UniffiRustCallStatus) -> RustBuffer.ByValue {
    override fun invoke(handle: Long, callStatus: UniffiRustCallStatus): RustBuffer.ByValue {
        return UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_complete_rust_buffer(handle,callStatus)
    }
}
