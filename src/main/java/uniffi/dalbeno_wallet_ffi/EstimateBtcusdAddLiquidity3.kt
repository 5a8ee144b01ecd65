/*
 * Extracts the estimateBtcusdAddLiquidity result buffer after readiness, writing any native
 * failure into callStatus for the caller.
 */
package uniffi.dalbeno_wallet_ffi

// Completes the Rust future of estimateBtcusdAddLiquidity.
internal object EstimateBtcusdAddLiquidity3 : Function2<Long, UniffiRustCallStatus, RustBuffer.ByValue> {
  override fun invoke(handle: Long, callStatus: UniffiRustCallStatus) =
    UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_complete_rust_buffer(handle, callStatus)
}
