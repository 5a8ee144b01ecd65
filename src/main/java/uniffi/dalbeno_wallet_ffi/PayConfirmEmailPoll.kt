/*
 * Polls the byte-returning native future; the callback is invoked with callbackData when polling
 * again or completing is due.
 */
package uniffi.dalbeno_wallet_ffi

internal object PayConfirmEmailPoll : Function3<Long, UniffiRustFutureContinuationCallback, Long, Unit> {
    override fun invoke(future: Long, callback: UniffiRustFutureContinuationCallback, callbackData: Long) =
        UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_poll_i8(future, callback, callbackData)
}
