/*
 * Polls the native Rust-buffer future behind handle; callback receives callbackData back, and
 * polling comes before complete and free.
 */
package uniffi.dalbeno_wallet_ffi

internal object FetchAlkaneOutpointListingPoll: Function3<Long, UniffiRustFutureContinuationCallback, Long, Unit> {
    override fun invoke(handle: Long, callback: UniffiRustFutureContinuationCallback, callbackData: Long) =
        UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_poll_rust_buffer(handle, callback, callbackData)
}
