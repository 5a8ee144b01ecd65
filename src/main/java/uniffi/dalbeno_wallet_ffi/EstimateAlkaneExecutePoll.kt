/*
 * Forwards the future handle, callback and continuation token to the same native poll function
 * other buffer-returning futures use.
 */
package uniffi.dalbeno_wallet_ffi

internal object EstimateAlkaneExecutePoll: (Long, UniffiRustFutureContinuationCallback, Long) -> Unit {
    override fun invoke(future: Long, callback: UniffiRustFutureContinuationCallback, continuation: Long) {
        UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_poll_rust_buffer(future, callback, continuation)
    }
}
