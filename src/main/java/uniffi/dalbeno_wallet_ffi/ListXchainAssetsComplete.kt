/*
 * Completes the buffer-returning Rust future by handle, reporting any error through callStatus and
 * returning its buffer.
 */
package uniffi.dalbeno_wallet_ffi

internal object ListXchainAssetsComplete : (Long, UniffiRustCallStatus) -> RustBuffer.ByValue {
    override fun invoke(handle: Long, callStatus: UniffiRustCallStatus) =
        UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_complete_rust_buffer(handle, callStatus)
}
