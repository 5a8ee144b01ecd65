/*
 * Asks the native side to advance the future and to invoke callback with callbackData when it can
 * make progress.
 */
package uniffi.dalbeno_wallet_ffi

internal object PrepareFireClaimBondFuturePoll : Function3<Long, UniffiRustFutureContinuationCallback, Long, Unit> {
    override fun invoke(handle: Long, callback: UniffiRustFutureContinuationCallback, callbackData: Long) = UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_poll_rust_buffer(handle, callback, callbackData)
}
