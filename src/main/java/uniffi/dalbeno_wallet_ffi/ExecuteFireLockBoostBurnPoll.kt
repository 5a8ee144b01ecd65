/*
 * Polls the Rust future behind the handle, handing the native library a continuation callback and
 * its data.
 */
package uniffi.dalbeno_wallet_ffi

internal object ExecuteFireLockBoostBurnPoll : Function3<Long, UniffiRustFutureContinuationCallback, Long, Unit> {
    override fun invoke(handle: Long, callback: UniffiRustFutureContinuationCallback, callbackData: Long) {
        UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_poll_rust_buffer(handle, callback, callbackData)
    }
}
