package uniffi.dalbeno_wallet_ffi

// Releases the future on the Rust side.
internal object ExternalCreateOutFree : (Long) -> Unit {
    /**
     * Release each handle exactly once; any use after this is invalid.
     */
    override operator fun invoke(`rustFuture`: Long) {
        UniffiLib.INSTANCE.`ffi_dalbeno_wallet_ffi_rust_future_free_rust_buffer`(`rustFuture`)
    }
}
