/*
 * Frees the native future once its result has been collected.
 */
package uniffi.dalbeno_wallet_ffi

internal fun driveDeviceCodePollFree(handle: Long) {
    UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_free_rust_buffer(handle)
}
