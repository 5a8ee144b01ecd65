/*
 * Polls a buffer-returning Rust future through the native library, passing the wake callback and
 * continuation handle.
 */
package uniffi.dalbeno_wallet_ffi

@Suppress("FunctionName")
internal object TundraSupplyPositionsPoll : (Long, UniffiRustFutureContinuationCallback, Long) -> Unit {
    override fun invoke(future: Long, callback: UniffiRustFutureContinuationCallback, continuationHandle: Long) {
        UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_poll_rust_buffer(future, callback, continuationHandle)
    }

}
