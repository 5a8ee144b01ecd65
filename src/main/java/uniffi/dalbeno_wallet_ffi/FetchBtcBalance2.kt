/*
 * Polls the Rust future behind the handle, passing the callback and data invoked when it can make
 * progress.
 */
package uniffi.dalbeno_wallet_ffi

internal object FetchBtcBalance2: (Long, UniffiRustFutureContinuationCallback, Long) -> Unit {
    override fun invoke(`handle`: Long,`callback`: UniffiRustFutureContinuationCallback,`callbackData`: Long) {
        UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_poll_rust_buffer(`handle`,
        `callback`,`callbackData`,)
    }
}
