/*
 * Frees the estimateBtcusdFeeClaim native future, and the handle must not be reused afterwards.
 */
package uniffi.dalbeno_wallet_ffi

import kotlin.Unit

// Frees the Rust future of estimateBtcusdFeeClaim.
internal object EstimateBtcusdFeeClaim4 : Function1<Long, Unit> {
  override fun invoke(handle: Long) =
    UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_free_rust_buffer(handle)
}
