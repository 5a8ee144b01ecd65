/*
 * Asks the native future to make progress; the callback gets callbackData back when the future
 * should be re-polled or completed.
 */
package uniffi.dalbeno_wallet_ffi

internal object PayBuyBtcPoll : Function3<Long, UniffiRustFutureContinuationCallback, Long, Unit> {
    override fun invoke(future: Long, callback: UniffiRustFutureContinuationCallback, callbackData: Long) =
        UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_poll_rust_buffer(future, callback, callbackData)
}
