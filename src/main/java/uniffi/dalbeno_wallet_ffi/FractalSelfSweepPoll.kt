/*
 * Polls the buffer-returning native future behind handle, so that callback receives data once the
 * future can progress.
 */
package uniffi.dalbeno_wallet_ffi

internal object FractalSelfSweepPoll: (Long, UniffiRustFutureContinuationCallback, Long) -> Unit {
    override fun invoke(handle: Long, callback: UniffiRustFutureContinuationCallback, data: Long) {
        UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_poll_rust_buffer(handle,callback,data)
    }
}
