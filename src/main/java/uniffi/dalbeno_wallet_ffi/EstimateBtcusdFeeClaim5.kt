/*
 * Decodes the completed RustBuffer into a FireActionQuote through FfiConverterTypeFireActionQuote.
 */
package uniffi.dalbeno_wallet_ffi

// Lifts the result buffer of estimateBtcusdFeeClaim.
internal object EstimateBtcusdFeeClaim5 : Function1<RustBuffer.ByValue, FireActionQuote> {
  override fun invoke(rustBuffer: RustBuffer.ByValue): FireActionQuote =
      FfiConverterTypeFireActionQuote.lift(rustBuffer)
}
