/*
 * Retrieves the result buffer from the completed future, reporting native failures via status.
 */
package uniffi.dalbeno_wallet_ffi

internal fun dieselTreasuryPrepareComplete(
    handle: Long,
    status: UniffiRustCallStatus,
): RustBuffer.ByValue {
    return UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_complete_rust_buffer(handle, status)
}
