package uniffi.dalbeno_wallet_ffi

// Completes the future and returns its result buffer.
internal object ExecuteFireStakeComplete : (Long, UniffiRustCallStatus) -> RustBuffer.ByValue {
    /**
     * The rust_buffer variant matches the String result, which crosses the boundary as a buffer.
     */
    override operator fun invoke(`rustFuture`: Long, `continuation`: UniffiRustCallStatus): RustBuffer.ByValue =
        UniffiLib.INSTANCE.`ffi_dalbeno_wallet_ffi_rust_future_complete_rust_buffer`(`rustFuture`, `continuation`)
}
