/*
 * Takes a finished native future's result buffer, reporting call errors through the passed status.
 */
package uniffi.dalbeno_wallet_ffi

// Async return type handlers

internal fun dieselFeeAvailabilityComplete(
    handle: Long,
    status: UniffiRustCallStatus,
): RustBuffer.ByValue {
    return UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_complete_rust_buffer(handle, status)
}
