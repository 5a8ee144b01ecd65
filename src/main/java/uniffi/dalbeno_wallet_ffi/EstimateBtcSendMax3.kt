/*
 * Takes the finished future's RustBuffer result and records any native error in callStatus, so
 * call it only after polling reports readiness.
 */
package uniffi.dalbeno_wallet_ffi

// Completes the Rust future of estimateBtcSendMax.
internal object EstimateBtcSendMax3 : Function2<Long, UniffiRustCallStatus, RustBuffer.ByValue> {
  override fun invoke(handle: Long, callStatus: UniffiRustCallStatus) =
    UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_complete_rust_buffer(handle, callStatus)
}
