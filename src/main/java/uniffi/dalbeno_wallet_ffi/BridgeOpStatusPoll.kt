/*
 * Forwards a future handle, a continuation callback and its callback data unchanged to the native
 * poll routine for buffer results, returning Unit.
 */
package uniffi.dalbeno_wallet_ffi

@Suppress("FunctionName")
internal object BridgeOpStatusPoll : Function3<Long, UniffiRustFutureContinuationCallback, Long, Unit> {
    override fun invoke(future: Long, callback: UniffiRustFutureContinuationCallback, callbackData: Long) = 
        UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_poll_rust_buffer(
        future,
        callback,
        callbackData,
    )
}
