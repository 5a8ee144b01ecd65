/*
 * Forwards the future handle, continuation callback and opaque callbackData unchanged to the
 * native rust_buffer poll, which serves futures whose result is a RustBuffer.
 */
package uniffi.dalbeno_wallet_ffi

// Polls the async Rust future, calling back when it can make progress
internal object ChainedAlkaneRemoveLiquidityToBtcPreparePoll : (Long, UniffiRustFutureContinuationCallback, Long) -> Unit {
    override fun invoke(future: Long, callback: UniffiRustFutureContinuationCallback, callbackData: Long) {
        UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_poll_rust_buffer(future, callback, callbackData)
    }
}
