package uniffi.dalbeno_wallet_ffi

// Completes the future and returns its result buffer.
internal object ExternalCreateOutComplete : (Long, UniffiRustCallStatus) -> RustBuffer.ByValue {
    /**
     * Rust reports failure in the status argument; the buffer holds the record.
     */
    override operator fun invoke(`rustFuture`: Long, `continuation`: UniffiRustCallStatus): RustBuffer.ByValue =
        UniffiLib.INSTANCE.`ffi_dalbeno_wallet_ffi_rust_future_complete_rust_buffer`(`rustFuture`, `continuation`)
}
