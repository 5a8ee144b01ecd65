/*
 * Gets the estimateBtcusdFeeClaim result buffer after readiness, leaving error reporting to
 * callStatus rather than to the returned buffer.
 */
package uniffi.dalbeno_wallet_ffi

// Completes the Rust future of estimateBtcusdFeeClaim.
internal object EstimateBtcusdFeeClaim3 : Function2<Long, UniffiRustCallStatus, RustBuffer.ByValue> {
  override fun invoke(handle: Long, callStatus: UniffiRustCallStatus) =
    UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_complete_rust_buffer(handle, callStatus)
}
