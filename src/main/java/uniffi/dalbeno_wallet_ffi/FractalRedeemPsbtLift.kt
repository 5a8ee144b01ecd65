/*
 * Converts the completed future's buffer into a String through FfiConverterString.
 */
package uniffi.dalbeno_wallet_ffi

internal object FractalRedeemPsbtLift: (RustBuffer.ByValue) -> kotlin.String {
    override fun invoke(it: RustBuffer.ByValue): kotlin.String {
        return FfiConverterString.lift(it)
    }
}
