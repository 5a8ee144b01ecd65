/*
 * Polls the tracks future until ready; order is poll, then complete, then lift the buffer, then
 * free.
 */
package uniffi.dalbeno_wallet_ffi

internal object FractalTracksPollPoll : Function3<Long, UniffiRustFutureContinuationCallback, Long, Unit> {
    override fun invoke(handle: Long, callback: UniffiRustFutureContinuationCallback, pollData: Long) = UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_poll_rust_buffer(
        handle, callback, pollData
    )
}
