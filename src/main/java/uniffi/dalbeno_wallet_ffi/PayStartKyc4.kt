package uniffi.dalbeno_wallet_ffi

// Frees the RustBuffer future started by payStartKyc.
internal object PayStartKyc4 : (Long) -> Unit {
    override fun invoke(handle: Long) {
        // Use the rust_buffer free, matching how this future was polled and completed.
        UniffiLib.Companion.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_free_rust_buffer(handle)
    }
}
