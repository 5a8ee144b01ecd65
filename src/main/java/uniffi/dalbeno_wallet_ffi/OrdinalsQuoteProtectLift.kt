/*
 * Lifts the completed buffer into an OrdinalsQuote, the same converter the BTC-send quote uses.
 */
package uniffi.dalbeno_wallet_ffi

internal object OrdinalsQuoteProtectLift : (RustBuffer.ByValue) -> OrdinalsQuote {
    override fun invoke(it: RustBuffer.ByValue) = FfiConverterTypeOrdinalsQuote.lift(it)
}
