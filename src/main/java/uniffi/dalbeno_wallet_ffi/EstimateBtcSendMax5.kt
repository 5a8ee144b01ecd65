/*
 * Decodes the RustBuffer from the complete step into a BtcSendMaxQuote through its FfiConverter.
 */
package uniffi.dalbeno_wallet_ffi

// Lifts the result buffer of estimateBtcSendMax.
internal object EstimateBtcSendMax5 : Function1<RustBuffer.ByValue, BtcSendMaxQuote> {
  override fun invoke(rustBuffer: RustBuffer.ByValue): BtcSendMaxQuote =
      FfiConverterTypeBtcSendMaxQuote.lift(rustBuffer)
}
