/*
 * Finishes a native Rust future and returns its raw buffer, with the outcome recorded in status.
 */
package uniffi.dalbeno_wallet_ffi

internal object EstimateFireSplitComplete : (Long, UniffiRustCallStatus) -> RustBuffer.ByValue {
    override fun invoke(handle: Long, status: UniffiRustCallStatus): RustBuffer.ByValue = UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_complete_rust_buffer(handle, status)
}
