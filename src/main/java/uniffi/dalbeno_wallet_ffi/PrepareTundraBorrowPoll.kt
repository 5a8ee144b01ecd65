/*
 * Polls the Rust future through the buffer-returning poll function, and the continuation callback
 * receives callbackData when polling should continue.
 */
package uniffi.dalbeno_wallet_ffi

internal object PrepareTundraBorrowPoll : Function3<Long, UniffiRustFutureContinuationCallback, Long, Unit> {
    override fun invoke(handle: Long, callback: UniffiRustFutureContinuationCallback, callbackData: Long) =
        UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_poll_rust_buffer(handle, callback, callbackData)
}
