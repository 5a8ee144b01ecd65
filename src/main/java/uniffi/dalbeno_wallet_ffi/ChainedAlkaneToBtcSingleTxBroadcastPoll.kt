/*
 * Passes the single-transaction broadcast future, its continuation callback and callbackData
 * unchanged to the native rust_buffer poll shared by every buffer-returning future here.
 */
package uniffi.dalbeno_wallet_ffi

// Polls the async Rust future, calling back when it can make progress
internal object ChainedAlkaneToBtcSingleTxBroadcastPoll : (Long, UniffiRustFutureContinuationCallback, Long) -> Unit {
    override fun invoke(future: Long, callback: UniffiRustFutureContinuationCallback, callbackData: Long) {
        UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_poll_rust_buffer(future, callback, callbackData)
    }
}
