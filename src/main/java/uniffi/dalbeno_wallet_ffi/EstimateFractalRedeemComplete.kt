/*
 * Finishes the native future named by handle, returning its result buffer and writing success or
 * error into uniffiCallStatus.
 */
package uniffi.dalbeno_wallet_ffi

internal object EstimateFractalRedeemComplete : (Long, UniffiRustCallStatus) -> RustBuffer.ByValue {
    override fun invoke(handle: Long, uniffiCallStatus: UniffiRustCallStatus): RustBuffer.ByValue =
        UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_complete_rust_buffer(handle, uniffiCallStatus)
}
