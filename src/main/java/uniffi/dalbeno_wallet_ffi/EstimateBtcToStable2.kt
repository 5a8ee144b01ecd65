/*
 * Drives the estimateBtcToStable future forward one step. The native side invokes the callback
 * with callbackData when progress is possible.
 */
package uniffi.dalbeno_wallet_ffi

import kotlin.Unit

// Polls the Rust future of estimateBtcToStable.
internal object EstimateBtcToStable2 : Function3<Long, UniffiRustFutureContinuationCallback, Long, Unit> {
  override fun invoke(handle: Long, callback: UniffiRustFutureContinuationCallback, callbackData: Long) =
    UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_poll_rust_buffer(handle, callback, callbackData)
}
