package uniffi.dalbeno_wallet_ffi

// Frees the i8 future started by payVerifyTotp.
internal object PayVerifyTotp4 : (Long) -> Unit {
    override fun invoke(handle: Long) {
        // Use the i8 free, matching how this future was polled and completed.
        UniffiLib.Companion.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_free_i8(handle)
    }
}
