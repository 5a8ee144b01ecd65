/*
 * Polls the native future by handle, passing the callback and the continuation value it receives
 * once progress is possible.
 */
package uniffi.dalbeno_wallet_ffi

internal object PoolGetFireFlipsPoll : (Long, UniffiRustFutureContinuationCallback, Long) -> Unit {
    override fun invoke(
        handle: Long,
        callback: UniffiRustFutureContinuationCallback,
        continuation: Long,
    ) {
        UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_poll_rust_buffer(handle, callback, continuation)
    }
}
