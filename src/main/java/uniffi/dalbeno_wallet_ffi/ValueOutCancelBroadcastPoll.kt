/*
 * Polls the native future; native code later calls callback with pollData so the waiting caller
 * can resume.
 */
package uniffi.dalbeno_wallet_ffi

internal object ValueOutCancelBroadcastPoll : Function3<Long, UniffiRustFutureContinuationCallback, Long, Unit> {
    override fun invoke(handle: Long, callback: UniffiRustFutureContinuationCallback, pollData: Long) {
        UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_poll_rust_buffer(handle, callback, pollData)
    }
}
