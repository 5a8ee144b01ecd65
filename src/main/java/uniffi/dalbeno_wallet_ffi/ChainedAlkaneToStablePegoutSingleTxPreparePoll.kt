/*
 * Polls the Rust future by its handle; the continuation callback is invoked with the given data
 * value when the future can progress or is ready.
 */
package uniffi.dalbeno_wallet_ffi

internal object ChainedAlkaneToStablePegoutSingleTxPreparePoll: Function3<Long, UniffiRustFutureContinuationCallback, Long, Unit> {
    override fun invoke(handle: Long, callback: UniffiRustFutureContinuationCallback, data: Long) =
        UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_poll_rust_buffer(handle, callback, data)
}
