/*
 * Polls the native future behind handle, handing callback and callbackData unchanged to the native
 * side for its wake-up signal.
 */
package uniffi.dalbeno_wallet_ffi

internal object CreatePoolAlkane2: Function3<Long, UniffiRustFutureContinuationCallback, Long, Unit> {
    override fun invoke(`handle`: Long, `callback`: UniffiRustFutureContinuationCallback, `callbackData`: Long) {
        UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_poll_rust_buffer(`handle`, `callback`, `callbackData`)
    }
}
