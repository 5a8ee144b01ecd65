/*
 * Lifts the completed RustBuffer into a BtcToStableDecomposedFfi record, with decoding handled
 * entirely by FfiConverterTypeBtcToStableDecomposedFfi.
 */
package uniffi.dalbeno_wallet_ffi

// Lifts the result buffer of estimateBtcToStableLocal.
internal object EstimateBtcToStableLocal5 : Function1<RustBuffer.ByValue, BtcToStableDecomposedFfi> {
  override fun invoke(rustBuffer: RustBuffer.ByValue): BtcToStableDecomposedFfi =
      FfiConverterTypeBtcToStableDecomposedFfi.lift(rustBuffer)
}
