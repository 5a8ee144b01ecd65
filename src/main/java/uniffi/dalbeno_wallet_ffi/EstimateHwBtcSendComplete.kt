/*
 * Collects the finished future's result as a RustBuffer.ByValue; any failure is reported through
 * uniffiCallStatus rather than the return value.
 */
package uniffi.dalbeno_wallet_ffi

internal object EstimateHwBtcSendComplete : (Long, UniffiRustCallStatus) -> RustBuffer.ByValue {
    override fun invoke(handle: Long, uniffiCallStatus: UniffiRustCallStatus): RustBuffer.ByValue =
        UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_complete_rust_buffer(handle, uniffiCallStatus)
}
