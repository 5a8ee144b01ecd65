/*
 * Polls a buffer-returning Rust future in native code, which signals that it can make progress by
 * calling the continuation with continuationData.
 */
package uniffi.dalbeno_wallet_ffi

internal object RemoveLiquidityBroadcastPoll: (Long, UniffiRustFutureContinuationCallback, Long) -> Unit {
    override fun invoke(
        future: Long,
        continuation: UniffiRustFutureContinuationCallback,
        continuationData: Long,
    ) {
        UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_poll_rust_buffer(future, continuation, continuationData)
    }
}
