/*
 * Takes the completed Rust-buffer future's result by handle from the native library, with errors
 * written to callStatus.
 */
package uniffi.dalbeno_wallet_ffi

internal object FetchAlkaneOutpointListingComplete: Function2<Long, UniffiRustCallStatus, RustBuffer.ByValue> {
    override fun invoke(handle: Long, callStatus: UniffiRustCallStatus) =
        UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_complete_rust_buffer(handle, callStatus)
}
