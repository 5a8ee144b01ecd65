/*
 * Polls a Rust future that returns no value by its handle; the callback gets callbackData back
 * whenever another poll may succeed, until the future is ready.
 */
package uniffi.dalbeno_wallet_ffi

internal object RegisterApnsTokenForUnwraps2: (Long, UniffiRustFutureContinuationCallback, Long) -> Unit {
   override operator fun invoke(`handle`: Long, `callback`: UniffiRustFutureContinuationCallback, `callbackData`: Long) = UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_poll_void(`handle`, `callback`, `callbackData`)
}
