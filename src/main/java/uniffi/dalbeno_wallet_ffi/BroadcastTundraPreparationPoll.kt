/*
 * Polls the native Rust future for handle, registering continuation to be invoked with
 * continuationHandle when it should be polled again or completed.
 */
package uniffi.dalbeno_wallet_ffi

internal object BroadcastTundraPreparationPoll : (Long, uniffi.dalbeno_wallet_ffi.UniffiRustFutureContinuationCallback, Long) -> Unit {
    /**
     * continuationHandle comes back unchanged in the callback, tying the wake-up to the right
     * waiting caller.
     */
    override fun invoke(
        handle: Long,
        continuation: uniffi.dalbeno_wallet_ffi.UniffiRustFutureContinuationCallback,
        continuationHandle: Long,
    ) = 
        uniffi.dalbeno_wallet_ffi.UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_poll_rust_buffer(
            handle,
            continuation,
            continuationHandle,
        )
}
