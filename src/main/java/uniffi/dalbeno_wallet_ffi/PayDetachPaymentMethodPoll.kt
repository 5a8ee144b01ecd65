/*
 * Polls the byte-returning native future; callback is called with callbackData when it should be
 * polled again or completed.
 */
package uniffi.dalbeno_wallet_ffi

internal object PayDetachPaymentMethodPoll : Function3<Long, UniffiRustFutureContinuationCallback, Long, Unit> {
    override fun invoke(future: Long, callback: UniffiRustFutureContinuationCallback, callbackData: Long) =
        UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_poll_i8(future, callback, callbackData)
}
