/*
 * Forwards a poll of a void Rust future to native code, which signals that it can make progress by
 * invoking the continuation callback with continuationData.
 */
package uniffi.dalbeno_wallet_ffi

internal object RegisterWithPushProxyPoll: (Long, UniffiRustFutureContinuationCallback, Long) -> Unit {
    override fun invoke(
        future: Long,
        continuation: UniffiRustFutureContinuationCallback,
        continuationData: Long,
    ) {
        UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_poll_void(future, continuation, continuationData)
    }
}
