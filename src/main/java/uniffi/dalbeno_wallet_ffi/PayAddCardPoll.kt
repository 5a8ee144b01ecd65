/*
 * Polls a buffer-returning native future by handle, handing the continuation callback and data
 * value to the library.
 */
package uniffi.dalbeno_wallet_ffi

internal object PayAddCardPoll : (Long, UniffiRustFutureContinuationCallback, Long) -> Unit {
    override fun invoke(handle: Long, continuation: UniffiRustFutureContinuationCallback, data: Long) =
        UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_poll_rust_buffer(handle, continuation, data)
}
