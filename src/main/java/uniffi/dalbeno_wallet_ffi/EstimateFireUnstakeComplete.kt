/*
 * Completes a native Rust future by handle and returns the buffer, passing status to native.
 */
package uniffi.dalbeno_wallet_ffi

internal object EstimateFireUnstakeComplete : (Long, UniffiRustCallStatus) -> RustBuffer.ByValue {
    override fun invoke(handle: Long, status: UniffiRustCallStatus): RustBuffer.ByValue = UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_complete_rust_buffer(handle, status)
}
