/*
 * Polls the Rust future once; Rust calls the continuation callback with continuationData when the
 * suspended caller should poll again or take the result.
 */
package uniffi.dalbeno_wallet_ffi

internal object ExecuteFireLockActionPoll : (Long, UniffiRustFutureContinuationCallback, Long) -> Unit {
    override fun invoke(
        future: Long,
        continuation: UniffiRustFutureContinuationCallback,
        continuationData: Long,
    ) {
        UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_poll_rust_buffer(
            future,
            continuation,
            continuationData,
        )
    }
}
