/*
 * Polls the native future named by pollFunc; the native side invokes continuation with
 * continuationData when it may progress.
 */
package uniffi.dalbeno_wallet_ffi

internal object PoolGetFireEmissionOnPoll : (Long, UniffiRustFutureContinuationCallback, Long) -> Unit {
    override fun invoke(
        pollFunc: Long,
        continuation: UniffiRustFutureContinuationCallback,
        continuationData: Long,
    ) {
        UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_poll_rust_buffer(pollFunc, continuation, continuationData)
    }
}
