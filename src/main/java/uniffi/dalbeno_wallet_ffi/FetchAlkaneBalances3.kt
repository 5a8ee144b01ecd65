/*
 * Forwards the handle and status struct to the native RustBuffer completion entry and returns the
 * buffer by value, the input FetchAlkaneBalances5 expects.
 */
package uniffi.dalbeno_wallet_ffi

// Completes the Rust future of fetchAlkaneBalances and returns its buffer.
internal object FetchAlkaneBalances3 : (Long, UniffiRustCallStatus) -> RustBuffer.ByValue {
    override fun invoke(
        handle: Long,
        continuation: UniffiRustCallStatus,
    ) = UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_complete_rust_buffer(handle, continuation)
}
