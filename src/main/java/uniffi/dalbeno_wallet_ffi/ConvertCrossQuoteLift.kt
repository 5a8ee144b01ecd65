/*
 * Decodes a returned RustBuffer into a nullable ConvertCrossQuoteFfi through the optional
 * converter, so absence arrives as null.
 */
package uniffi.dalbeno_wallet_ffi

private object ConvertCrossQuoteLift {
    fun invoke(`it`: RustBuffer.ByValue): ConvertCrossQuoteFfi? =
        FfiConverterOptionalTypeConvertCrossQuoteFfi.lift(it)
}
