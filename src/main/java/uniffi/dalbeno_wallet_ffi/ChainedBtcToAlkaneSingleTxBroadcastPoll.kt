/*
 * Sends the handle, continuation callback and callback data on to the native rust_buffer poll
 * call, which reports readiness through the callback, not a result.
 */
package uniffi.dalbeno_wallet_ffi

// Helper function for polling a Rust future.
internal object ChainedBtcToAlkaneSingleTxBroadcastPoll: (Long, UniffiRustFutureContinuationCallback, Long) -> Unit {
    override fun invoke(handle: Long, callback: UniffiRustFutureContinuationCallback, callbackData: Long) {
        UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_poll_rust_buffer(handle, callback, callbackData)
    }
}
