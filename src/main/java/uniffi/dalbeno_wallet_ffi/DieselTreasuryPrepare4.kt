/*
 * Releases the native future; the handle must not be used afterwards.
 */
package uniffi.dalbeno_wallet_ffi

internal fun dieselTreasuryPrepareFree(handle: Long) {
    UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_free_rust_buffer(handle)
}
