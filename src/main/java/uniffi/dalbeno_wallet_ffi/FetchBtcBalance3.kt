/*
 * Completes a ready Rust future, returning the result as a RustBuffer and writing any failure into
 * the call status.
 */
package uniffi.dalbeno_wallet_ffi

internal object FetchBtcBalance3: (Long, UniffiRustCallStatus) -> RustBuffer.ByValue {
    override fun invoke(`callbackData`: Long,`continuation`: UniffiRustCallStatus): RustBuffer.ByValue {
        return UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_complete_rust_buffer(`callbackData`,
        `continuation`,)
    }
}
