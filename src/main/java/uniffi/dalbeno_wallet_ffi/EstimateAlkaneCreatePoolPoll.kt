/*
 * Passes the future handle, wakeup callback and continuation token unchanged to the native poll
 * function for buffer-returning futures.
 */
package uniffi.dalbeno_wallet_ffi

internal object EstimateAlkaneCreatePoolPoll: (Long, UniffiRustFutureContinuationCallback, Long) -> Unit {
    override fun invoke(future: Long, callback: UniffiRustFutureContinuationCallback, continuation: Long) {
        UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_poll_rust_buffer(future, callback, continuation)
    }
}
