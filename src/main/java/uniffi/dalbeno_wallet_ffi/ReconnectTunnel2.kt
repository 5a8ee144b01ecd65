/*
 * Polls a Rust future that returns no value; the callback receives callbackData when the future
 * may have progressed, so polling repeats until it is ready.
 */
package uniffi.dalbeno_wallet_ffi

internal object ReconnectTunnel2: (Long, UniffiRustFutureContinuationCallback, Long) -> Unit {
   override operator fun invoke(`handle`: Long, `callback`: UniffiRustFutureContinuationCallback, `callbackData`: Long) = UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_poll_void(`handle`, `callback`, `callbackData`)
}
