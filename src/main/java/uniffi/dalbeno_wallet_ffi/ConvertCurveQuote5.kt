/*
 * Lifts a RustBuffer into a ConvertCurveQuoteFfi, or null when the buffer encodes no value.
 */
package uniffi.dalbeno_wallet_ffi

internal object ConvertCurveQuote5: Function1<RustBuffer.ByValue, ConvertCurveQuoteFfi?> {
    override fun invoke(it: RustBuffer.ByValue): ConvertCurveQuoteFfi? {
        return FfiConverterOptionalTypeConvertCurveQuoteFfi.lift(it)
    }
}
