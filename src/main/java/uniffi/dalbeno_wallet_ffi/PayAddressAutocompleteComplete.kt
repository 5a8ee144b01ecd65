/*
 * Completes the native future behind a handle, writing its outcome into the status and returning
 * the result buffer.
 */
package uniffi.dalbeno_wallet_ffi

internal object PayAddressAutocompleteComplete : (Long, UniffiRustCallStatus) -> RustBuffer.ByValue {
    override fun invoke(handle: Long, status: UniffiRustCallStatus): RustBuffer.ByValue =
        UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_complete_rust_buffer(handle, status)
}
