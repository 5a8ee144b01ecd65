/*
 * Fetches the finished estimateBtcToStableLocal buffer. Errors land in callStatus, which the
 * caller must check before lifting the buffer.
 */
package uniffi.dalbeno_wallet_ffi

// Completes the Rust future of estimateBtcToStableLocal.
internal object EstimateBtcToStableLocal3 : Function2<Long, UniffiRustCallStatus, RustBuffer.ByValue> {
  override fun invoke(handle: Long, callStatus: UniffiRustCallStatus) =
    UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_complete_rust_buffer(handle, callStatus)
}
