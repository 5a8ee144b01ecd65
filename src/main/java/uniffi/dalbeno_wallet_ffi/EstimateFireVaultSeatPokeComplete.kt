/*
 * Completes the native Rust future by handle and returns its buffer, with status passed to native.
 */
package uniffi.dalbeno_wallet_ffi

internal object EstimateFireVaultSeatPokeComplete : (Long, UniffiRustCallStatus) -> RustBuffer.ByValue {
    override fun invoke(handle: Long, status: UniffiRustCallStatus): RustBuffer.ByValue = UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_complete_rust_buffer(handle, status)
}
