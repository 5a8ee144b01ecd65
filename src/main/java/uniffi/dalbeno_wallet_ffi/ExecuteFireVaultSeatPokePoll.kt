package uniffi.dalbeno_wallet_ffi

// Polls the future; the callback fires when it can make progress.
internal object ExecuteFireVaultSeatPokePoll : (Long, UniffiRustFutureContinuationCallback, Long) -> Unit {
    /**
     * Must use the rust_buffer poll, matching the complete and free calls for this future.
     */
    override operator fun invoke(`rustFuture`: Long, `callback`: UniffiRustFutureContinuationCallback, `continuation`: Long) {
        UniffiLib.INSTANCE.`ffi_dalbeno_wallet_ffi_rust_future_poll_rust_buffer`(`rustFuture`, `callback`, `continuation`)
    }
}
