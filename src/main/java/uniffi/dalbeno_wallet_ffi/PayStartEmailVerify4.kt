package uniffi.dalbeno_wallet_ffi

// Frees the u64 Rust future started by payStartEmailVerify.
internal object PayStartEmailVerify4 : (Long) -> Unit {
    override fun invoke(handle: Long) {
        // Once freed, the handle must not be polled, completed or freed again.
        UniffiLib.Companion.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_free_u64(handle)
    }
}
