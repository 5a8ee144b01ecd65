/*
 * Polls the native future identified by handle, handing it callback and callbackData so the Kotlin
 * side is notified when it can continue.
 */
package uniffi.dalbeno_wallet_ffi

private object ChainedRemoveLpToBtcSingleTxBroadcastPoll {
    fun invoke(
        `handle`: Long,
        `callback`: UniffiRustFutureContinuationCallback,
        `callbackData`: Long,
    ) = UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_poll_rust_buffer(handle, callback, callbackData)
}
