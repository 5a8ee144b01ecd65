/*
 * Hands the future handle, a continuation callback and its callback data to the native rust_buffer
 * poll call, which reports progress through that callback rather than a return value.
 */
package uniffi.dalbeno_wallet_ffi

// Helper function for polling a Rust future.
internal object ChainedBtcToAlkaneCreatePoolTwoTxBroadcastPoll: (Long, UniffiRustFutureContinuationCallback, Long) -> Unit {
    override fun invoke(handle: Long, callback: UniffiRustFutureContinuationCallback, callbackData: Long) {
        UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_poll_rust_buffer(handle, callback, callbackData)
    }
}
