/*
 * Polls a native buffer-returning future, handing over a continuation callback and its data so the
 * native side can signal when to poll or complete.
 */
package uniffi.dalbeno_wallet_ffi

internal object FetchPoolsPoll : (Long, UniffiRustFutureContinuationCallback,  Long) -> Unit {
    override fun invoke(future: Long, continuation: UniffiRustFutureContinuationCallback, continuationData: Long) {
        UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_poll_rust_buffer(future, continuation, continuationData)
    }
}
