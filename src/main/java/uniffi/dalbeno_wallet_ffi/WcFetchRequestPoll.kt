/*
 * Polls the native future by handle; callback and pollResultHandle are given so the native side
 * can report progress.
 */
package uniffi.dalbeno_wallet_ffi

internal object WcFetchRequestPoll : (Long, UniffiRustFutureContinuationCallback, Long) -> Unit {
    override fun invoke(handle: Long, callback: UniffiRustFutureContinuationCallback, pollResultHandle: Long) = UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_poll_rust_buffer(handle, callback, pollResultHandle)
}
