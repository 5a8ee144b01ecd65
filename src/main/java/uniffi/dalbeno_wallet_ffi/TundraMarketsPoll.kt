/*
 * Forwards a poll of a buffer-returning Rust future to the native library, along with the wake
 * callback and continuation handle.
 */
package uniffi.dalbeno_wallet_ffi

@Suppress("FunctionName")
internal object TundraMarketsPoll : (Long, UniffiRustFutureContinuationCallback, Long) -> Unit {
    override fun invoke(future: Long, callback: UniffiRustFutureContinuationCallback, continuationHandle: Long) {
        UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_poll_rust_buffer(future, callback, continuationHandle)
    }

}
