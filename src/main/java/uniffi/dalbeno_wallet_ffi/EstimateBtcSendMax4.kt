/*
 * Releases the native future behind the handle, after which that handle must not be used.
 */
package uniffi.dalbeno_wallet_ffi

import kotlin.Unit

// Frees the Rust future of estimateBtcSendMax.
internal object EstimateBtcSendMax4 : Function1<Long, Unit> {
  override fun invoke(handle: Long) =
    UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_free_rust_buffer(handle)
}
