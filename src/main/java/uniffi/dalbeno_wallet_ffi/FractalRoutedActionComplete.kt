/*
 * Retrieves the completed future's result buffer, and any native error is reported through
 * callStatus.
 */
package uniffi.dalbeno_wallet_ffi

internal object FractalRoutedActionComplete: (Long, UniffiRustCallStatus) -> RustBuffer.ByValue {
    override fun invoke(handle: Long, callStatus: UniffiRustCallStatus): RustBuffer.ByValue {
        return UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_complete_rust_buffer(handle,callStatus)
    }
}
