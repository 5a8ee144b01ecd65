/*
 * Polls the Rust future for a handle; native code invokes the callback with callbackData when it
 * can progress.
 */
package uniffi.dalbeno_wallet_ffi

internal object GetXchainStatusPoll : (Long, UniffiRustFutureContinuationCallback, Long) -> Unit {
    override fun invoke(handle: Long, callback: UniffiRustFutureContinuationCallback, callbackData: Long) {
        UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_poll_rust_buffer(handle, callback, callbackData)
    }
}
