package uniffi.dalbeno_wallet_ffi

/**
 * Polls the native u64 future behind handle, passing callback and data so the library can signal
 * when to continue.
 */
internal object FetchHeightPoll : Function3<Long, UniffiRustFutureContinuationCallback, Long, Unit> {
    override fun invoke(handle: Long, callback: UniffiRustFutureContinuationCallback, data: Long) {
        UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_poll_u64(handle, callback, data)
    }
}
