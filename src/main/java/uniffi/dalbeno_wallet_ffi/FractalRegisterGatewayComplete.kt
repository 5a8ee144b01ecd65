/*
 * Returns the finished future's raw buffer for handle, with failure status carried in callStatus
 * rather than an exception.
 */
package uniffi.dalbeno_wallet_ffi

internal object FractalRegisterGatewayComplete: (Long, UniffiRustCallStatus) -> RustBuffer.ByValue {
    override fun invoke(handle: Long, callStatus: UniffiRustCallStatus): RustBuffer.ByValue {
        return UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_complete_rust_buffer(handle,callStatus)
    }
}
