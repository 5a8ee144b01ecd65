/*
 * Asks the native side to advance the future, which later invokes the callback with the data value
 * so polling can resume.
 */
package uniffi.dalbeno_wallet_ffi

internal object FetchTxEffectEstimatePoll : Function3<Long, UniffiRustFutureContinuationCallback, Long, Unit> {
    override fun invoke(handle: Long, callback: UniffiRustFutureContinuationCallback, data: Long) =
        UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_poll_rust_buffer(handle, callback, data)
}
