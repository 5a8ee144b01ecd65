/*
 * Completes the native future behind handle, giving back its RustBuffer.ByValue and recording the
 * call outcome in uniffiCallStatus.
 */
package uniffi.dalbeno_wallet_ffi

internal object EstimateHwBtcSendMaxComplete : (Long, UniffiRustCallStatus) -> RustBuffer.ByValue {
    override fun invoke(handle: Long, uniffiCallStatus: UniffiRustCallStatus): RustBuffer.ByValue =
        UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_complete_rust_buffer(handle, uniffiCallStatus)
}
