/*
 * Polls the new-deposit tracking future; Rust later invokes the callback with pollData, signalling
 * whether to poll again or complete.
 */
package uniffi.dalbeno_wallet_ffi

internal object FractalTrackNewDepositPoll : Function3<Long, UniffiRustFutureContinuationCallback, Long, Unit> {
    override fun invoke(handle: Long, callback: UniffiRustFutureContinuationCallback, pollData: Long) = UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_poll_rust_buffer(
        handle, callback, pollData
    )
}
