/*
 * Forwards a poll of the Rust future behind handle to the native RustBuffer poll, passing callback
 * and data through unchanged.
 */
package uniffi.dalbeno_wallet_ffi

internal object FractalDeriveGatewayLivePoll : (Long, UniffiRustFutureContinuationCallback, Long) -> Unit {
    override fun invoke(handle: Long, callback: UniffiRustFutureContinuationCallback, data: Long) {
        UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_poll_rust_buffer(handle, callback, data)
    }
}
