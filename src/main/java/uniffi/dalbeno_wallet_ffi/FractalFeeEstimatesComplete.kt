/*
 * Takes the finished Rust future's RustBuffer result from the native library, with any error
 * reported through callStatus.
 */
package uniffi.dalbeno_wallet_ffi

internal object FractalFeeEstimatesComplete : (Long, UniffiRustCallStatus) -> RustBuffer.ByValue {
    override fun invoke(handle: Long, callStatus: UniffiRustCallStatus) : RustBuffer.ByValue {
        return UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_complete_rust_buffer(handle, callStatus)
    }
}
