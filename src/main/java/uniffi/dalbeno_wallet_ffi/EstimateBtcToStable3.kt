/*
 * Returns the estimateBtcToStable result buffer once the future is ready, and reports failure
 * through callStatus, not the return value.
 */
package uniffi.dalbeno_wallet_ffi

// Completes the Rust future of estimateBtcToStable.
internal object EstimateBtcToStable3 : Function2<Long, UniffiRustCallStatus, RustBuffer.ByValue> {
  override fun invoke(handle: Long, callStatus: UniffiRustCallStatus) =
    UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_complete_rust_buffer(handle, callStatus)
}
