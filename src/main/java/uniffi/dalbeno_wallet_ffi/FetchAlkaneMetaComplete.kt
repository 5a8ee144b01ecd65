/*
 * Fetches the finished Rust-buffer future's result from the native library, with any error
 * reported through callStatus.
 */
package uniffi.dalbeno_wallet_ffi

internal object FetchAlkaneMetaComplete: Function2<Long, UniffiRustCallStatus, RustBuffer.ByValue> {
    override fun invoke(handle: Long, callStatus: UniffiRustCallStatus) =
        UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_complete_rust_buffer(handle, callStatus)
}
