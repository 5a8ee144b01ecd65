/*
 * Polls the native future named by handle through the shared buffer-returning poll entry, passing
 * callback and callbackData on for the continuation signal.
 */
package uniffi.dalbeno_wallet_ffi

internal object EstimateFractalRedeemPoll : (Long, UniffiRustFutureContinuationCallback, Long) -> Unit {
    override fun invoke(handle: Long, callback: UniffiRustFutureContinuationCallback, callbackData: Long) {
        UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_poll_rust_buffer(handle, callback, callbackData)
    }
}
