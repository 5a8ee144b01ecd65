/*
 * Drives the native future forward; the callback receives callbackData when it should be polled
 * again or is ready to complete.
 */
package uniffi.dalbeno_wallet_ffi

internal object PayBuyBtcNativePoll : Function3<Long, UniffiRustFutureContinuationCallback, Long, Unit> {
    override fun invoke(future: Long, callback: UniffiRustFutureContinuationCallback, callbackData: Long) =
        UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_poll_rust_buffer(future, callback, callbackData)
}
