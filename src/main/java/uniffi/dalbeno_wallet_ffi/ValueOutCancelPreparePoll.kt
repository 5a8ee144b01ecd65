/*
 * Asks native code to make progress on the future, handing over callback and pollData for the
 * readiness signal.
 */
package uniffi.dalbeno_wallet_ffi

internal object ValueOutCancelPreparePoll : Function3<Long, UniffiRustFutureContinuationCallback, Long, Unit> {
    override fun invoke(handle: Long, callback: UniffiRustFutureContinuationCallback, pollData: Long) {
        UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_poll_rust_buffer(handle, callback, pollData)
    }
}
