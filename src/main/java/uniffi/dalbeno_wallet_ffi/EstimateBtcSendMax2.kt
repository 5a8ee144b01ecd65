/*
 * Passes one poll step of the estimateBtcSendMax future to the native library, which calls back
 * once it can be polled again or completed.
 */
package uniffi.dalbeno_wallet_ffi

import kotlin.Unit

// Polls the Rust future of estimateBtcSendMax.
internal object EstimateBtcSendMax2 : Function3<Long, UniffiRustFutureContinuationCallback, Long, Unit> {
  override fun invoke(handle: Long, callback: UniffiRustFutureContinuationCallback, callbackData: Long) =
    UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_poll_rust_buffer(handle, callback, callbackData)
}
