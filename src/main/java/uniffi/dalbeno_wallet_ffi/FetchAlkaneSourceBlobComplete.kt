/*
 * Collects the finished future's RustBuffer by handle from the native library, recording any
 * failure in callStatus.
 */
package uniffi.dalbeno_wallet_ffi

internal object FetchAlkaneSourceBlobComplete: Function2<Long, UniffiRustCallStatus, RustBuffer.ByValue> {
    override fun invoke(handle: Long, callStatus: UniffiRustCallStatus) =
        UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_complete_rust_buffer(handle, callStatus)
}
