/*
 * Forwards the prepare future handle, callback and callbackData straight to the shared native
 * rust_buffer poll entry point.
 */
package uniffi.dalbeno_wallet_ffi

internal object ChainedAlkaneToBtcPreparePoll : (Long, UniffiRustFutureContinuationCallback, Long) -> Unit {
    override fun invoke(future: Long, callback: UniffiRustFutureContinuationCallback, callbackData: Long) {
        UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_poll_rust_buffer(future, callback, callbackData)
    }
}
