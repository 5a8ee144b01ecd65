/*
 * Polls a buffer-returning Rust future, giving the native side the callback and handle it needs to
 * resume the waiting caller.
 */
package uniffi.dalbeno_wallet_ffi

@Suppress("FunctionName")
internal object TundraPositionPoll : (Long, UniffiRustFutureContinuationCallback, Long) -> Unit {
    override fun invoke(future: Long, callback: UniffiRustFutureContinuationCallback, continuationHandle: Long) {
        UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_poll_rust_buffer(future, callback, continuationHandle)
    }

}
