package uniffi.dalbeno_wallet_ffi

// Polls the future; the callback fires when it can make progress.
internal object ExecuteFireUnstakePoll : (Long, UniffiRustFutureContinuationCallback, Long) -> Unit {
    /**
     * The continuation value is handed back to the callback so it resumes the matching waiter.
     */
    override operator fun invoke(`rustFuture`: Long, `callback`: UniffiRustFutureContinuationCallback, `continuation`: Long) {
        UniffiLib.INSTANCE.`ffi_dalbeno_wallet_ffi_rust_future_poll_rust_buffer`(`rustFuture`, `callback`, `continuation`)
    }
}
