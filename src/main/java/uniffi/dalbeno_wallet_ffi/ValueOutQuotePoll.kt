/*
 * Has the native side poll a buffer-returning future by handle, handing it callback and
 * pollResultHandle to signal readiness.
 */
package uniffi.dalbeno_wallet_ffi

internal object ValueOutQuotePoll : (Long, UniffiRustFutureContinuationCallback, Long) -> Unit {
    override fun invoke(handle: Long, callback: UniffiRustFutureContinuationCallback, pollResultHandle: Long) = UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_poll_rust_buffer(handle, callback, pollResultHandle)
}
