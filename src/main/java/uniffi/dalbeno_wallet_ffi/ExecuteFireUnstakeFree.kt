package uniffi.dalbeno_wallet_ffi

// Releases the future on the Rust side.
internal object ExecuteFireUnstakeFree : (Long) -> Unit {
    /**
     * Free each future once; its handle must not be reused afterwards.
     */
    override operator fun invoke(`rustFuture`: Long) {
        UniffiLib.INSTANCE.`ffi_dalbeno_wallet_ffi_rust_future_free_rust_buffer`(`rustFuture`)
    }
}
