/*
 * Frees the native future after its result is taken, so the handle is dead afterwards.
 */
package uniffi.dalbeno_wallet_ffi

import kotlin.Unit

// Frees the Rust future of estimateBtcToStable.
internal object EstimateBtcToStable4 : Function1<Long, Unit> {
  override fun invoke(handle: Long) =
    UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_free_rust_buffer(handle)
}
