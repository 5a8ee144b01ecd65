package uniffi.dalbeno_wallet_ffi

// Completes the future and returns its result buffer.
internal object ExternalCreateInComplete : (Long, UniffiRustCallStatus) -> RustBuffer.ByValue {
    /**
     * Returns the encoded ExternalCreateFfi; errors surface through the status argument instead.
     */
    override operator fun invoke(`rustFuture`: Long, `continuation`: UniffiRustCallStatus): RustBuffer.ByValue =
        UniffiLib.INSTANCE.`ffi_dalbeno_wallet_ffi_rust_future_complete_rust_buffer`(`rustFuture`, `continuation`)
}
