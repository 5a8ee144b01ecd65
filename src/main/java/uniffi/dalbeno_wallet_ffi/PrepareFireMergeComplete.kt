/*
 * Pulls the result buffer out of the ready native future behind handle, placing any Rust error in
 * status.
 */
package uniffi.dalbeno_wallet_ffi

internal object PrepareFireMergeComplete : (Long, UniffiRustCallStatus) -> RustBuffer.ByValue {
    override fun invoke(handle: Long, status: UniffiRustCallStatus) = 
        UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_complete_rust_buffer(
            handle, status
        )
}
