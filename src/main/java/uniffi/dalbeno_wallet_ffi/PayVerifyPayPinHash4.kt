package uniffi.dalbeno_wallet_ffi

// Frees the RustBuffer future started by payVerifyPayPinHash.
internal object PayVerifyPayPinHash4 : (Long) -> Unit {
    override fun invoke(handle: Long) {
        // Use the rust_buffer free, matching the poll and complete variants.
        UniffiLib.Companion.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_free_rust_buffer(handle)
    }
}
