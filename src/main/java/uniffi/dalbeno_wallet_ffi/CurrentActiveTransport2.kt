/*
 * Polls the native future behind handle, passing callback and callbackData straight through for
 * the native side's readiness signal.
 */
package uniffi.dalbeno_wallet_ffi

internal object CurrentActiveTransport2: Function3<Long, UniffiRustFutureContinuationCallback, Long, Unit> {
    override fun invoke(`handle`: Long, `callback`: UniffiRustFutureContinuationCallback, `callbackData`: Long) {
        UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_poll_rust_buffer(`handle`, `callback`, `callbackData`)
    }
}
