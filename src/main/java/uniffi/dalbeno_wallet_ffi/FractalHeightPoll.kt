/*
 * Forwards a poll of the Rust future behind handle to the native u64 poll, passing callback and
 * data through unchanged.
 */
package uniffi.dalbeno_wallet_ffi

internal object FractalHeightPoll : (Long, UniffiRustFutureContinuationCallback, Long) -> Unit {
    override fun invoke(handle: Long, callback: UniffiRustFutureContinuationCallback, data: Long) {
        UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_poll_u64(handle, callback, data)
    }
}
