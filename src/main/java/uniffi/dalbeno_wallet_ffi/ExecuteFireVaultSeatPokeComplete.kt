package uniffi.dalbeno_wallet_ffi

// Completes the future and returns its result buffer.
internal object ExecuteFireVaultSeatPokeComplete : (Long, UniffiRustCallStatus) -> RustBuffer.ByValue {
    /**
     * Poll, complete and free must all use the same rust_buffer variant for this future.
     */
    override operator fun invoke(`rustFuture`: Long, `continuation`: UniffiRustCallStatus): RustBuffer.ByValue =
        UniffiLib.INSTANCE.`ffi_dalbeno_wallet_ffi_rust_future_complete_rust_buffer`(`rustFuture`, `continuation`)
}
