/*
 * Gets the completed future's RustBuffer from the native library by handle, with errors placed in
 * callStatus.
 */
package uniffi.dalbeno_wallet_ffi

internal object FetchAlkaneSourceComplete: Function2<Long, UniffiRustCallStatus, RustBuffer.ByValue> {
    override fun invoke(handle: Long, callStatus: UniffiRustCallStatus) =
        UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_complete_rust_buffer(handle, callStatus)
}
