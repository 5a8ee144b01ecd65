/*
 * Polls a native buffer-returning future through the same native poll call as
 * FetchRealtimeSnapshotPoll, handing over a continuation callback and its data for the wake-up.
 */
package uniffi.dalbeno_wallet_ffi

internal object FetchRealtimeSnapshotEnrichedPoll : (Long, UniffiRustFutureContinuationCallback,  Long) -> Unit {
    override fun invoke(future: Long, continuation: UniffiRustFutureContinuationCallback, continuationData: Long) {
        UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_poll_rust_buffer(future, continuation, continuationData)
    }
}
