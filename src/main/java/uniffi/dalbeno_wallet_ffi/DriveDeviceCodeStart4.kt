/*
 * Releases the native future after its result buffer has been taken.
 */
package uniffi.dalbeno_wallet_ffi

internal fun driveDeviceCodeStartFree(handle: Long) {
    UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_free_rust_buffer(handle)
}
