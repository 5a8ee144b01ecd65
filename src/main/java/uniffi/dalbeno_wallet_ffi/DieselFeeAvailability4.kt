package uniffi.dalbeno_wallet_ffi

/**
 * Releases the native future behind the handle; call once, after completion.
 */
internal fun dieselFeeAvailabilityFree(handle: Long) {
    UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_free_rust_buffer(handle)
}
