/*
 * Polls the native future behind handle, forwarding callback and callbackData untouched so the
 * native side can signal readiness.
 */
package uniffi.dalbeno_wallet_ffi

internal object CreateXchain2: Function3<Long, UniffiRustFutureContinuationCallback, Long, Unit> {
    override fun invoke(`handle`: Long, `callback`: UniffiRustFutureContinuationCallback, `callbackData`: Long) {
        UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_poll_rust_buffer(`handle`, `callback`, `callbackData`)
    }
}
