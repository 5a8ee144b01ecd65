/*
 * Forwards the handle and status struct to the native RustBuffer completion entry and returns the
 * buffer by value, the input FetchAddressTxs5 expects.
 */
package uniffi.dalbeno_wallet_ffi

// Completes the Rust future of fetchAddressTxs and returns its buffer.
internal object FetchAddressTxs3 : (Long, UniffiRustCallStatus) -> RustBuffer.ByValue {
    override fun invoke(
        handle: Long,
        continuation: UniffiRustCallStatus,
    ) = UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_complete_rust_buffer(handle, continuation)
}
