/*
 * Finishes the native future named by handle, returning the result buffer and reporting the call's
 * status through uniffiCallStatus.
 */
package uniffi.dalbeno_wallet_ffi

internal object EstimateRemoveLiquidityComplete : (Long, UniffiRustCallStatus) -> RustBuffer.ByValue {
    override fun invoke(handle: Long, uniffiCallStatus: UniffiRustCallStatus): RustBuffer.ByValue =
        UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_complete_rust_buffer(handle, uniffiCallStatus)
}
