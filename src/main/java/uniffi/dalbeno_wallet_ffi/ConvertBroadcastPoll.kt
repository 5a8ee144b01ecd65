/*
 * Polls the native future for handle, passing callback and callbackData so the Kotlin side learns
 * when it can continue.
 */
package uniffi.dalbeno_wallet_ffi

private object ConvertBroadcastPoll {
    fun invoke(
        `handle`: Long,
        `callback`: UniffiRustFutureContinuationCallback,
        `callbackData`: Long,
    ) = UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_poll_rust_buffer(handle, callback, callbackData)
}
