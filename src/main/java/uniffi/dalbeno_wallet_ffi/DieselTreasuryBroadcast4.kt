/*
 * Frees the native future handle; call exactly once, after completion.
 */
package uniffi.dalbeno_wallet_ffi

internal fun dieselTreasuryBroadcastFree(handle: Long) {
    UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_free_rust_buffer(handle)
}
