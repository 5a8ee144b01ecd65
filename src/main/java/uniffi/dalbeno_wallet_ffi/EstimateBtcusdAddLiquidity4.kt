/*
 * Frees the estimateBtcusdAddLiquidity native future once completion has consumed it, leaving the
 * handle no longer valid.
 */
package uniffi.dalbeno_wallet_ffi

import kotlin.Unit

// Frees the Rust future of estimateBtcusdAddLiquidity.
internal object EstimateBtcusdAddLiquidity4 : Function1<Long, Unit> {
  override fun invoke(handle: Long) =
    UniffiLib.INSTANCE.ffi_dalbeno_wallet_ffi_rust_future_free_rust_buffer(handle)
}
