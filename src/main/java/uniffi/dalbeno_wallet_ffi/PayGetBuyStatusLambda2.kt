/*
 * Forwards a poll of the Rust future for handle to the native library, passing the continuation
 * callback and data as given.
 */
package uniffi.dalbeno_wallet_ffi

internal object PayGetBuyStatusLambda2 : (Long, UniffiRustFutureContinuationCallback, Long) -> Unit {
    override fun invoke(`handle`: Long, `callback`: UniffiRustFutureContinuationCallback, `data`: Long) = 
    UniffiLib.INSTANCE.`ffi_dalbeno_wallet_ffi_rust_future_poll_rust_buffer`(`handle`, `callback`, `data`)
}
