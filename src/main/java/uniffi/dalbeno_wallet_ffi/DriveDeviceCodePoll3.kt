/*
 * Collects the completed future's result buffer, with any native error placed in status.
 */
package uniffi.dalbeno_wallet_ffi

internal fun driveDeviceCodePollComplete(
    handle: Long,
    status: UniffiRustCallStatus,
): RustBuffer.ByValue {
    return UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_complete_rust_buffer(handle, status)
}
