/*
 * Polls the buffer-returning native future behind a handle, giving the library the continuation
 * callback and data value.
 */
package uniffi.dalbeno_wallet_ffi

internal object PayAttachPaymentMethodPoll : (Long, UniffiRustFutureContinuationCallback, Long) -> Unit {
    override fun invoke(handle: Long, continuation: UniffiRustFutureContinuationCallback, data: Long) =
        UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_poll_rust_buffer(handle, continuation, data)
}
