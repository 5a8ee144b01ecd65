/*
 * Advances the native future by one poll; the callback receives pollData when the native side can
 * progress.
 */
package uniffi.dalbeno_wallet_ffi

internal object ValueInPreparePoll : Function3<Long, UniffiRustFutureContinuationCallback, Long, Unit> {
    override fun invoke(handle: Long, callback: UniffiRustFutureContinuationCallback, pollData: Long) {
        UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_poll_rust_buffer(handle, callback, pollData)
    }
}
