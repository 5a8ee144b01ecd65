/*
 * Sends the future handle, continuation callback and poller data to the native rust-buffer poll,
 * which answers through the callback as the work progresses.
 */
package uniffi.dalbeno_wallet_ffi

internal object BtcusdFeeTreasuryPreparePoll: (Long, UniffiRustFutureContinuationCallback, Long) -> kotlin.Unit {
    override fun invoke(handle: Long, callback: UniffiRustFutureContinuationCallback, pollerData: Long) =
        UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_poll_rust_buffer(handle, callback, pollerData)

}
