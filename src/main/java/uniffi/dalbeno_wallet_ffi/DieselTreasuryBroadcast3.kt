/*
 * Reads the finished future's result buffer; any native error is written into status.
 */
package uniffi.dalbeno_wallet_ffi

internal fun dieselTreasuryBroadcastComplete(
    handle: Long,
    status: UniffiRustCallStatus,
): RustBuffer.ByValue {
    return UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_complete_rust_buffer(handle, status)
}
