/*
 * Hands a finished Rust future's handle to the native completion call, which returns its
 * RustBuffer result and records any error in callStatus.
 */
package uniffi.dalbeno_wallet_ffi

internal object PoolProbeFutureComplete : Function2<Long, UniffiRustCallStatus, RustBuffer.ByValue> {
    override fun invoke(handle: Long, callStatus: UniffiRustCallStatus) = UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_complete_rust_buffer(handle, callStatus)
}
