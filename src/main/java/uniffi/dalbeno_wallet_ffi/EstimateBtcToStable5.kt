/*
 * Turns the completed future's RustBuffer into a BtcToStableQuoteResult using the matching
 * FfiConverter's lift.
 */
package uniffi.dalbeno_wallet_ffi

// Lifts the result buffer of estimateBtcToStable.
internal object EstimateBtcToStable5 : Function1<RustBuffer.ByValue, BtcToStableQuoteResult> {
  override fun invoke(rustBuffer: RustBuffer.ByValue): BtcToStableQuoteResult =
      FfiConverterTypeBtcToStableQuoteResult.lift(rustBuffer)
}
