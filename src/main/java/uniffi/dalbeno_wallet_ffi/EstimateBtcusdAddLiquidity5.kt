/*
 * Converts the result RustBuffer into a BtcusdAddLiquidityFfi record by delegating entirely to
 * FfiConverterTypeBtcusdAddLiquidityFfi.lift.
 */
package uniffi.dalbeno_wallet_ffi

// Lifts the result buffer of estimateBtcusdAddLiquidity.
internal object EstimateBtcusdAddLiquidity5 : Function1<RustBuffer.ByValue, BtcusdAddLiquidityFfi> {
  override fun invoke(rustBuffer: RustBuffer.ByValue): BtcusdAddLiquidityFfi =
      FfiConverterTypeBtcusdAddLiquidityFfi.lift(rustBuffer)
}
