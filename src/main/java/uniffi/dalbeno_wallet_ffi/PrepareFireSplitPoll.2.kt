package uniffi.dalbeno_wallet_ffi

/**
 * Polls the split future; callbackData is passed back to callback unchanged.
 */
internal object PrepareFireSplitPoll : Function3<Long, UniffiRustFutureContinuationCallback, Long, Unit> {
    override fun invoke(handle: Long, callback: UniffiRustFutureContinuationCallback, callbackData: Long) =
        UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_poll_rust_buffer(handle, callback, callbackData)
}
