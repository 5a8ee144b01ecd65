/*
 * Completes the native buffer future behind a handle, returning a RustBuffer by value and filling
 * the call status.
 */
package uniffi.dalbeno_wallet_ffi

internal object FetchRawTxHexComplete : (Long, UniffiRustCallStatus) -> RustBuffer.ByValue {
    override fun invoke(future: Long, callStatus: UniffiRustCallStatus) =
        UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_complete_rust_buffer(future, callStatus)
}
