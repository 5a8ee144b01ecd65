/*
 * Polls the Rust future behind the handle with the callback and its data, which are invoked once
 * the future can progress.
 */
package uniffi.dalbeno_wallet_ffi

internal object FetchAlkaneSourceTree2: (Long, UniffiRustFutureContinuationCallback, Long) -> Unit {
    override fun invoke(`handle`: Long,`callback`: UniffiRustFutureContinuationCallback,`callbackData`: Long) {
        UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_poll_rust_buffer(`handle`,
        `callback`,`callbackData`,)
    }
}
