/*
 * Completes the Rust future and returns its RustBuffer result, recording any failure in the given
 * call status.
 */
package uniffi.dalbeno_wallet_ffi

internal object FetchAlkaneTradesTunnel3: (Long, UniffiRustCallStatus) -> RustBuffer.ByValue {
    override fun invoke(`callbackData`: Long,`continuation`: UniffiRustCallStatus): RustBuffer.ByValue {
        return UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_complete_rust_buffer(`callbackData`,
        `continuation`,)
    }
}
