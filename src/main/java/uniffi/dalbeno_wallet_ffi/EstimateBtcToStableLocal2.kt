/*
 * Polls the estimateBtcToStableLocal future natively.
 */
package uniffi.dalbeno_wallet_ffi

import kotlin.Unit

// Polls the Rust future of estimateBtcToStableLocal.
internal object EstimateBtcToStableLocal2 : Function3<Long, UniffiRustFutureContinuationCallback, Long, Unit> {
  /**
   * The callback receives callbackData back, which lets the waiting coroutine resume and decide
   * whether to poll again or complete.
   */
  override fun invoke(handle: Long, callback: UniffiRustFutureContinuationCallback, callbackData: Long) =
    UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_poll_rust_buffer(handle, callback, callbackData)
}
