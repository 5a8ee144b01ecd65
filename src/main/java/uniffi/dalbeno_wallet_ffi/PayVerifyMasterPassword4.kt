package uniffi.dalbeno_wallet_ffi

// Frees the RustBuffer future started by payVerifyMasterPassword.
internal object PayVerifyMasterPassword4 : (Long) -> Unit {
    override fun invoke(handle: Long) {
        // Free once after completion, even when completion reported an error.
        UniffiLib.Companion.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_free_rust_buffer(handle)
    }
}
