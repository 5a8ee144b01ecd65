/*
 * Forwards the single-transaction prepare future, callback and callbackData to the native
 * rust_buffer poll without reading them.
 */
package uniffi.dalbeno_wallet_ffi

internal object ChainedAlkaneToBtcSingleTxPreparePoll : (Long, UniffiRustFutureContinuationCallback, Long) -> Unit {
    override fun invoke(future: Long, callback: UniffiRustFutureContinuationCallback, callbackData: Long) {
        UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_poll_rust_buffer(future, callback, callbackData)
    }
}
