/*
 * Hands the future handle, continuation callback and poller data to the native rust-buffer poll,
 * which signals progress through that callback.
 */
package uniffi.dalbeno_wallet_ffi

internal object BtcusdExchangePreparePoll: (Long, UniffiRustFutureContinuationCallback, Long) -> kotlin.Unit {
    override fun invoke(handle: Long, callback: UniffiRustFutureContinuationCallback, pollerData: Long) =
        UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_poll_rust_buffer(handle, callback, pollerData)

}
