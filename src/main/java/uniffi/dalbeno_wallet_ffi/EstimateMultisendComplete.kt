/*
 * Reads the finished future's result as a RustBuffer.ByValue, with success or failure written into
 * uniffiCallStatus for the caller.
 */
package uniffi.dalbeno_wallet_ffi

internal object EstimateMultisendComplete : (Long, UniffiRustCallStatus) -> RustBuffer.ByValue {
    override fun invoke(handle: Long, uniffiCallStatus: UniffiRustCallStatus): RustBuffer.ByValue =
        UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_complete_rust_buffer(handle, uniffiCallStatus)
}
