package uniffi.dalbeno_wallet_ffi

// Completes the future and returns its result buffer.
internal object ExternalStatusComplete : (Long, UniffiRustCallStatus) -> RustBuffer.ByValue {
    /**
     * The result arrives encoded in a buffer; failures come through the status argument.
     */
    override operator fun invoke(`rustFuture`: Long, `continuation`: UniffiRustCallStatus): RustBuffer.ByValue =
        UniffiLib.INSTANCE.`ffi_dalbeno_wallet_ffi_rust_future_complete_rust_buffer`(`rustFuture`, `continuation`)
}
