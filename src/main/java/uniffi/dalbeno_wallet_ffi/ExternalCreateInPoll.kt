package uniffi.dalbeno_wallet_ffi

// Polls the future; the callback fires when it can make progress.
internal object ExternalCreateInPoll : (Long, UniffiRustFutureContinuationCallback, Long) -> Unit {
    /**
     * The continuation Long is passed back to the callback to identify the waiter.
     */
    override operator fun invoke(`rustFuture`: Long, `callback`: UniffiRustFutureContinuationCallback, `continuation`: Long) {
        UniffiLib.INSTANCE.`ffi_dalbeno_wallet_ffi_rust_future_poll_rust_buffer`(`rustFuture`, `callback`, `continuation`)
    }
}
