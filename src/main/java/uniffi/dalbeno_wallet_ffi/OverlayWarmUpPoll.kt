/*
 * Polls a no-result native future by handle, passing the continuation callback and data value
 * straight through.
 */
package uniffi.dalbeno_wallet_ffi

internal object OverlayWarmUpPoll : (Long, UniffiRustFutureContinuationCallback, Long) -> Unit {
    override fun invoke(handle: Long, continuation: UniffiRustFutureContinuationCallback, data: Long) =
        UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_poll_void(handle, continuation, data)
}
