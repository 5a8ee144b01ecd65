/*
 * Polls the buy-history future with the rust_buffer entry point; callback gets continuationHandle
 * back when the caller should continue.
 */
package uniffi.dalbeno_wallet_ffi

internal object PayListBuyHistoryPoll : (Long, UniffiRustFutureContinuationCallback, Long) -> Unit {
    override fun invoke(handle: Long, callback: UniffiRustFutureContinuationCallback, continuationHandle: Long) =
        UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_poll_rust_buffer(
            handle,
            callback,
            continuationHandle
        )
}
