/*
 * Asks the native side to advance the future, giving it the callback and pollData to signal
 * readiness later.
 */
package uniffi.dalbeno_wallet_ffi

internal object UnwrapFrbtcBroadcastPoll : Function3<Long, UniffiRustFutureContinuationCallback, Long, Unit> {
    override fun invoke(handle: Long, callback: UniffiRustFutureContinuationCallback, pollData: Long) {
        UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_poll_rust_buffer(handle, callback, pollData)
    }
}
