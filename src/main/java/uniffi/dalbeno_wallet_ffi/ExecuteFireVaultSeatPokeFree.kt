package uniffi.dalbeno_wallet_ffi

// Releases the future on the Rust side.
internal object ExecuteFireVaultSeatPokeFree : (Long) -> Unit {
    /**
     * Call once per handle; the handle is dead after this call.
     */
    override operator fun invoke(`rustFuture`: Long) {
        UniffiLib.INSTANCE.`ffi_dalbeno_wallet_ffi_rust_future_free_rust_buffer`(`rustFuture`)
    }
}
