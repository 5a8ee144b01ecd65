/*
 * Drops the native estimateBtcToStableLocal future, and this step must follow completion, never
 * precede it.
 */
package uniffi.dalbeno_wallet_ffi

import kotlin.Unit

// Frees the Rust future of estimateBtcToStableLocal.
internal object EstimateBtcToStableLocal4 : Function1<Long, Unit> {
  override fun invoke(handle: Long) =
    UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_free_rust_buffer(handle)
}
