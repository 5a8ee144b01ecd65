/*
 * Polls the Rust future, which later calls callback with continuationHandle so the suspended
 * caller can poll again or complete.
 */
package uniffi.dalbeno_wallet_ffi

internal object PayGetStatusPoll : (Long, UniffiRustFutureContinuationCallback, Long) -> Unit {
    override fun invoke(handle: Long, callback: UniffiRustFutureContinuationCallback, continuationHandle: Long) =
        UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_poll_rust_buffer(
            handle,
            callback,
            continuationHandle
        )
}
