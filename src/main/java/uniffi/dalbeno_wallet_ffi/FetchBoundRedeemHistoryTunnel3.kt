/*
 * Completes a ready Rust future, returning its RustBuffer result and writing any error into the
 * passed call status.
 */
package uniffi.dalbeno_wallet_ffi

internal object FetchBoundRedeemHistoryTunnel3: (Long, UniffiRustCallStatus) -> RustBuffer.ByValue {
    override fun invoke(`callbackData`: Long,`continuation`: UniffiRustCallStatus): RustBuffer.ByValue {
        return UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_complete_rust_buffer(`callbackData`,
        `continuation`,)
    }
}
