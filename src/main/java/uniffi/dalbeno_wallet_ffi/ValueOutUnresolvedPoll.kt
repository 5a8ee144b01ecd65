/*
 * Polls the native future by handle; callback with pollResultHandle is how the native side reports
 * it can progress.
 */
package uniffi.dalbeno_wallet_ffi

internal object ValueOutUnresolvedPoll : (Long, UniffiRustFutureContinuationCallback, Long) -> Unit {
    override fun invoke(handle: Long, callback: UniffiRustFutureContinuationCallback, pollResultHandle: Long) = UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_poll_rust_buffer(handle, callback, pollResultHandle)
}
