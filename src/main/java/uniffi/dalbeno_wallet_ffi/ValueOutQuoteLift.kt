/*
 * Decodes the completed RustBuffer into a ValueOutQuoteOutcomeFfi through
 * FfiConverterTypeValueOutQuoteOutcomeFfi.
 */
package uniffi.dalbeno_wallet_ffi

internal object ValueOutQuoteLift : (RustBuffer.ByValue) -> ValueOutQuoteOutcomeFfi {
    override fun invoke(buf: RustBuffer.ByValue): ValueOutQuoteOutcomeFfi = FfiConverterTypeValueOutQuoteOutcomeFfi.lift(buf)
}
