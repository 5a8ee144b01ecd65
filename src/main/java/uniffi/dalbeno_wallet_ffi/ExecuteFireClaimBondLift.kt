/*
 * Decodes the completed future's RustBuffer into a Kotlin String using FfiConverterString.
 */
package uniffi.dalbeno_wallet_ffi

internal object ExecuteFireClaimBondLift: (RustBuffer.ByValue) -> kotlin.String {
    override fun invoke(value: RustBuffer.ByValue): kotlin.String {
        return FfiConverterString.lift(value)
    }
}
