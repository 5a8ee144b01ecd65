/*
 * Forwards a poll of a buffer-returning Rust future to native code, which invokes the continuation
 * with continuationData when it can make progress.
 */
package uniffi.dalbeno_wallet_ffi

internal object SendAlkanePoll: (Long, UniffiRustFutureContinuationCallback, Long) -> Unit {
    override fun invoke(
        future: Long,
        continuation: UniffiRustFutureContinuationCallback,
        continuationData: Long,
    ) {
        UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_poll_rust_buffer(future, continuation, continuationData)
    }
}
