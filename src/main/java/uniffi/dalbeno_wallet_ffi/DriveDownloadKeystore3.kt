/*
 * Returns the completed future's result buffer, reporting native errors through status.
 */
package uniffi.dalbeno_wallet_ffi

internal fun driveDownloadKeystoreComplete(
    handle: Long,
    status: UniffiRustCallStatus,
): RustBuffer.ByValue {
    return UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_complete_rust_buffer(handle, status)
}
