/*
 * Relays the broadcast future handle, callback and callbackData to the native rust_buffer poll
 * without inspecting them; progress is signalled only through the callback.
 */
package uniffi.dalbeno_wallet_ffi

// Polls the async Rust future, calling back when it can make progress
internal object ChainedAlkaneToBtcBroadcastPoll : (Long, UniffiRustFutureContinuationCallback, Long) -> Unit {
    override fun invoke(future: Long, callback: UniffiRustFutureContinuationCallback, callbackData: Long) {
        UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_poll_rust_buffer(future, callback, callbackData)
    }
}
