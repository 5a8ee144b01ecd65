/*
 * Forwards a future handle, a continuation callback and its data word to the native rust_buffer
 * poll call, which signals readiness only through that callback.
 */
package uniffi.dalbeno_wallet_ffi

// Helper function for polling a Rust future.
internal object ChainedBtcToAlkaneCreatePoolTwoTxPreparePoll: (Long, UniffiRustFutureContinuationCallback, Long) -> Unit {
    override fun invoke(handle: Long, callback: UniffiRustFutureContinuationCallback, callbackData: Long) {
        UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_poll_rust_buffer(handle, callback, callbackData)
    }
}
