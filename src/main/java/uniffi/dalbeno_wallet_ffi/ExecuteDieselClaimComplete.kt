/*
 * Returns the completed Rust future's result as a RustBuffer, with any failure recorded in the
 * passed UniffiRustCallStatus for the caller to check.
 */
package uniffi.dalbeno_wallet_ffi

internal object ExecuteDieselClaimComplete : (Long, UniffiRustCallStatus) -> RustBuffer.ByValue {
    override fun invoke(
        future: Long,
        continuation: UniffiRustCallStatus,
    ): RustBuffer.ByValue {
        return UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_complete_rust_buffer(
            future,
            continuation,
        )
    }
}
