/*
 * Reads the completed future's result buffer for handle and reports any native error through
 * callStatus.
 */
package uniffi.dalbeno_wallet_ffi

internal object FractalRedeemPsbtComplete: (Long, UniffiRustCallStatus) -> RustBuffer.ByValue {
    override fun invoke(handle: Long, callStatus: UniffiRustCallStatus): RustBuffer.ByValue {
        return UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_complete_rust_buffer(handle,callStatus)
    }
}
