/*
 * Polls the Rust future by handle, and Rust invokes the continuation callback with callbackData to
 * resume waiting Kotlin.
 */
package uniffi.dalbeno_wallet_ffi

internal object PrepareFireUnstakePoll : Function3<Long, UniffiRustFutureContinuationCallback, Long, Unit> {
    override fun invoke(handle: Long, callback: UniffiRustFutureContinuationCallback, callbackData: Long) =
        UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_poll_rust_buffer(handle, callback, callbackData)
}
