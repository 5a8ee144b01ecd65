/*
 * Polls the future by passing its handle, continuation callback and callback data straight to the
 * native rust_buffer poll call, which returns nothing.
 */
package uniffi.dalbeno_wallet_ffi

// Helper function for polling a Rust future.
internal object ChainedBtcToAlkanePreparePoll: (Long, UniffiRustFutureContinuationCallback, Long) -> Unit {
    override fun invoke(handle: Long, callback: UniffiRustFutureContinuationCallback, callbackData: Long) {
        UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_poll_rust_buffer(handle, callback, callbackData)
    }
}
