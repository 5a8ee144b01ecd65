package uniffi.dalbeno_wallet_ffi

// Polls the future; the callback fires when it can make progress.
internal object ExternalCreateOutPoll : (Long, UniffiRustFutureContinuationCallback, Long) -> Unit {
    /**
     * Uses the rust_buffer poll because the result is a serialized record in a buffer.
     */
    override operator fun invoke(`rustFuture`: Long, `callback`: UniffiRustFutureContinuationCallback, `continuation`: Long) {
        UniffiLib.INSTANCE.`ffi_dalbeno_wallet_ffi_rust_future_poll_rust_buffer`(`rustFuture`, `callback`, `continuation`)
    }
}
