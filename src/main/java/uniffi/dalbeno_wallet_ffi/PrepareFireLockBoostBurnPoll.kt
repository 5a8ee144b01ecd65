/*
 * Polls the native future behind handle; Rust invokes callback with continuation when the caller
 * should poll again or collect the result.
 */
package uniffi.dalbeno_wallet_ffi

internal object PrepareFireLockBoostBurnPoll : (Long, UniffiRustFutureContinuationCallback, Long) -> Unit {
    override fun invoke(handle: Long, callback: UniffiRustFutureContinuationCallback, continuation: Long) {
            UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_poll_rust_buffer(
                handle, callback, continuation
            )
    }
}
