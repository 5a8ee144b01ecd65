/*
 * Obtains the finished future's result buffer, recording errors from the native call in status.
 */
package uniffi.dalbeno_wallet_ffi

internal fun driveDeviceCodeStartComplete(
    handle: Long,
    status: UniffiRustCallStatus,
): RustBuffer.ByValue {
    return UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_complete_rust_buffer(handle, status)
}
