/*
 * Polls the native future by handle, forwarding the continuation callback and pollData unchanged
 * to the native poll function.
 */
package uniffi.dalbeno_wallet_ffi

internal object ValueOutBroadcastPoll : Function3<Long, UniffiRustFutureContinuationCallback, Long, Unit> {
    override fun invoke(handle: Long, callback: UniffiRustFutureContinuationCallback, pollData: Long) {
        UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_poll_rust_buffer(handle, callback, pollData)
    }
}
