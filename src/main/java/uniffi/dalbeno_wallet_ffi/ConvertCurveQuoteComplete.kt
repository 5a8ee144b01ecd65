/*
 * Completes the native future for handle, filling status with the call outcome and returning the
 * raw RustBuffer.
 */
package uniffi.dalbeno_wallet_ffi

private object ConvertCurveQuoteComplete {
    fun invoke(
        `handle`: Long,
        `status`: UniffiRustCallStatus,
    ) = UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_complete_rust_buffer(handle, status)
}
