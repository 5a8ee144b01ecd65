/*
 * Takes the result of a Rust future that polling reported ready, returning a RustBuffer and
 * filling the call status.
 */
package uniffi.dalbeno_wallet_ffi

internal object FetchAlkaneTotalSupplyTunnel3: (Long, UniffiRustCallStatus) -> RustBuffer.ByValue {
    override fun invoke(`callbackData`: Long,`continuation`: UniffiRustCallStatus): RustBuffer.ByValue {
        return UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_complete_rust_buffer(`callbackData`,
        `continuation`,)
    }
}
