/*
 * Polls the Rust future once; the Rust side later calls the continuation callback with
 * continuationData to say whether to poll again or complete.
 */
package uniffi.dalbeno_wallet_ffi

internal object ExecuteDieselClaimPoll : (Long, UniffiRustFutureContinuationCallback, Long) -> Unit {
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
