/*
 * Sends a poll for the native Rust-buffer future behind handle, with callback and callbackData
 * forwarded unchanged to the shared entry point.
 */
package uniffi.dalbeno_wallet_ffi

internal object FetchAlkaneSourceBlobPoll: Function3<Long, UniffiRustFutureContinuationCallback, Long, Unit> {
    override fun invoke(handle: Long, callback: UniffiRustFutureContinuationCallback, callbackData: Long) =
        UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_poll_rust_buffer(handle, callback, callbackData)
}
