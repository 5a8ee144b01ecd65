package uniffi.dalbeno_wallet_ffi

// Releases the future on the Rust side.
internal object ExternalCreateInFree : (Long) -> Unit {
    /**
     * Frees this future's handle; never poll or complete it afterwards.
     */
    override operator fun invoke(`rustFuture`: Long) {
        UniffiLib.INSTANCE.`ffi_dalbeno_wallet_ffi_rust_future_free_rust_buffer`(`rustFuture`)
    }
}
