/*
 * Completes a ready Rust future, writing any failure into the passed call status and returning the
 * result as a RustBuffer.
 */
package uniffi.dalbeno_wallet_ffi

internal object FetchAlkaneSourceTree3: (Long, UniffiRustCallStatus) -> RustBuffer.ByValue {
    override fun invoke(`callbackData`: Long,`continuation`: UniffiRustCallStatus): RustBuffer.ByValue {
        return UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_complete_rust_buffer(`callbackData`,
        `continuation`,)
    }
}
