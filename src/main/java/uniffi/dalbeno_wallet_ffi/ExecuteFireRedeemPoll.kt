/*
 * Polls the Rust future for the handle, passing the native library a continuation callback plus
 * its data.
 */
package uniffi.dalbeno_wallet_ffi

internal object ExecuteFireRedeemPoll : Function3<Long, UniffiRustFutureContinuationCallback, Long, Unit> {
    override fun invoke(handle: Long, callback: UniffiRustFutureContinuationCallback, callbackData: Long) {
        UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_poll_rust_buffer(handle, callback, callbackData)
    }
}
