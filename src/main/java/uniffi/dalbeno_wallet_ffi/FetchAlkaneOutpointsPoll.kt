/*
 * Hands a poll request for the Rust-buffer future behind handle to the shared native poll
 * function, along with callback and callbackData.
 */
package uniffi.dalbeno_wallet_ffi

internal object FetchAlkaneOutpointsPoll: Function3<Long, UniffiRustFutureContinuationCallback, Long, Unit> {
    override fun invoke(handle: Long, callback: UniffiRustFutureContinuationCallback, callbackData: Long) =
        UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_poll_rust_buffer(handle, callback, callbackData)
}
