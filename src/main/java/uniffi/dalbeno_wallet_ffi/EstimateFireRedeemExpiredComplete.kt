/*
 * Completes a native Rust future by handle and returns its buffer, reporting the outcome through
 * status.
 */
package uniffi.dalbeno_wallet_ffi

internal object EstimateFireRedeemExpiredComplete : (Long, UniffiRustCallStatus) -> RustBuffer.ByValue {
    override fun invoke(handle: Long, status: UniffiRustCallStatus): RustBuffer.ByValue = UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_complete_rust_buffer(handle, status)
}
