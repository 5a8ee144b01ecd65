/*
 * Drives the native future behind handle one step; Rust hands continuation to callback when the
 * caller should poll again or complete.
 */
package uniffi.dalbeno_wallet_ffi

internal object PrepareFireRedeemExpiredPoll : (Long, UniffiRustFutureContinuationCallback, Long) -> Unit {
    override fun invoke(handle: Long, callback: UniffiRustFutureContinuationCallback, continuation: Long) {
            UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_poll_rust_buffer(
                handle, callback, continuation
            )
    }
}
