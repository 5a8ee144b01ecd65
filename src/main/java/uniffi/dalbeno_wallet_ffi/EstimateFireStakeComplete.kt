/*
 * Completes the native Rust future for a handle, returning its buffer; status is handed to the
 * native call.
 */
package uniffi.dalbeno_wallet_ffi

internal object EstimateFireStakeComplete : (Long, UniffiRustCallStatus) -> RustBuffer.ByValue {
    override fun invoke(handle: Long, status: UniffiRustCallStatus): RustBuffer.ByValue = UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_complete_rust_buffer(handle, status)
}
