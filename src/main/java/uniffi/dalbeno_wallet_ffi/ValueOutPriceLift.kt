/*
 * Decodes a returned RustBuffer into a nullable String through FfiConverterOptionalString.
 */
package uniffi.dalbeno_wallet_ffi

internal object ValueOutPriceLift : (RustBuffer.ByValue) -> kotlin.String? {
    override fun invoke(buf: RustBuffer.ByValue): kotlin.String? = FfiConverterOptionalString.lift(buf)
}
