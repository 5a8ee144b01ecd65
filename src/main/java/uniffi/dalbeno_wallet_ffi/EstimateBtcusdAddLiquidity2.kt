/*
 * Polls the estimateBtcusdAddLiquidity future through the shared RustBuffer poll entry point.
 */
package uniffi.dalbeno_wallet_ffi

import kotlin.Unit

// Polls the Rust future of estimateBtcusdAddLiquidity.
internal object EstimateBtcusdAddLiquidity2 : Function3<Long, UniffiRustFutureContinuationCallback, Long, Unit> {
  /**
   * The callback with callbackData is how the native side tells the waiting Kotlin code to
   * continue polling or complete.
   */
  override fun invoke(handle: Long, callback: UniffiRustFutureContinuationCallback, callbackData: Long) =
    UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_poll_rust_buffer(handle, callback, callbackData)
}
