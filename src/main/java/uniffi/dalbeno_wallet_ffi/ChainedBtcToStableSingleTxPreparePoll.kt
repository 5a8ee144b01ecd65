/*
 * Polls a native future that yields a RustBuffer, passing its handle, continuation callback and
 * callback data straight through.
 */
package uniffi.dalbeno_wallet_ffi

internal object ChainedBtcToStableSingleTxPreparePoll : Function3<Long, UniffiRustFutureContinuationCallback, Long, Unit> {
    override fun invoke(handle: Long, callback: UniffiRustFutureContinuationCallback, callbackData: Long) =
    UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_poll_rust_buffer(handle, callback, callbackData)
}
