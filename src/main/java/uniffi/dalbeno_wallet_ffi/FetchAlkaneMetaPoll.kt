/*
 * Forwards a poll of the Rust-buffer future named by handle to the native library, passing
 * callback and callbackData through unchanged.
 */
package uniffi.dalbeno_wallet_ffi

internal object FetchAlkaneMetaPoll: Function3<Long, UniffiRustFutureContinuationCallback, Long, Unit> {
    override fun invoke(handle: Long, callback: UniffiRustFutureContinuationCallback, callbackData: Long) =
        UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_poll_rust_buffer(handle, callback, callbackData)
}
