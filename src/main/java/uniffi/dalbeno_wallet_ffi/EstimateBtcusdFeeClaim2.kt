/*
 * Polls the estimateBtcusdFeeClaim future using the common RustBuffer poll function.
 */
package uniffi.dalbeno_wallet_ffi

import kotlin.Unit

// Polls the Rust future of estimateBtcusdFeeClaim.
internal object EstimateBtcusdFeeClaim2 : Function3<Long, UniffiRustFutureContinuationCallback, Long, Unit> {
  /**
   * The native side later invokes the callback with callbackData, signalling whether to poll again
   * or move to completion.
   */
  override fun invoke(handle: Long, callback: UniffiRustFutureContinuationCallback, callbackData: Long) =
    UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_poll_rust_buffer(handle, callback, callbackData)
}
