/*
 * Asks Rust to advance the future behind handle; continuation returns through callback when the
 * caller should poll again or complete.
 */
package uniffi.dalbeno_wallet_ffi

internal object PrepareFireSplitPoll : (Long, UniffiRustFutureContinuationCallback, Long) -> Unit {
    override fun invoke(handle: Long, callback: UniffiRustFutureContinuationCallback, continuation: Long) {
            UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_poll_rust_buffer(
                handle, callback, continuation
            )
    }
}
