package uniffi.dalbeno_wallet_ffi

// Completes the future and returns its result buffer.
internal object ExecuteFireUnstakeComplete : (Long, UniffiRustCallStatus) -> RustBuffer.ByValue {
    /**
     * Errors from Rust land in the status argument, not the returned buffer.
     */
    override operator fun invoke(`rustFuture`: Long, `continuation`: UniffiRustCallStatus): RustBuffer.ByValue =
        UniffiLib.INSTANCE.`ffi_dalbeno_wallet_ffi_rust_future_complete_rust_buffer`(`rustFuture`, `continuation`)
}
