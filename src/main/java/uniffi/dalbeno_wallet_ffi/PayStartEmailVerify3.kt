package uniffi.dalbeno_wallet_ffi

// Completes the u64 Rust future started by payStartEmailVerify.
internal object PayStartEmailVerify3 : (Long, UniffiRustCallStatus) -> Long {
    override fun invoke(handle: Long, continuation: UniffiRustCallStatus): Long {
        // Here continuation is the call status, where the Rust side reports any error.
        return UniffiLib.Companion.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_complete_u64(
            handle,
            continuation,
        )
    }
}
