/*
 * Lifts the completed buffer into an OrdinalsQuote through FfiConverterTypeOrdinalsQuote.
 */
package uniffi.dalbeno_wallet_ffi

internal object OrdinalsQuoteBtcSendLift : (RustBuffer.ByValue) -> OrdinalsQuote {
    override fun invoke(it: RustBuffer.ByValue) = FfiConverterTypeOrdinalsQuote.lift(it)
}
