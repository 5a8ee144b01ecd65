/*
 * Gathers the result buffer of the finished native future behind handle, writing any Rust error
 * into status.
 */
package uniffi.dalbeno_wallet_ffi

internal object PrepareFireSplitComplete : (Long, UniffiRustCallStatus) -> RustBuffer.ByValue {
    override fun invoke(handle: Long, status: UniffiRustCallStatus) = 
        UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_complete_rust_buffer(
            handle, status
        )
}
