/*
 * Requests progress on the native future behind handle; callback receives continuation later,
 * signalling whether to poll again or complete.
 */
package uniffi.dalbeno_wallet_ffi

internal object PrepareFireMergePoll : (Long, UniffiRustFutureContinuationCallback, Long) -> Unit {
    override fun invoke(handle: Long, callback: UniffiRustFutureContinuationCallback, continuation: Long) {
            UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_poll_rust_buffer(
                handle, callback, continuation
            )
    }
}
