/*
 * Forwards this future's handle, callback and continuation token to the native poll function
 * shared by buffer-returning futures.
 */
package uniffi.dalbeno_wallet_ffi

internal object EnumerateAlkaneTunnelPoll: (Long, UniffiRustFutureContinuationCallback, Long) -> Unit {
    override fun invoke(future: Long, callback: UniffiRustFutureContinuationCallback, continuation: Long) {
        UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_poll_rust_buffer(future, callback, continuation)
    }
}
