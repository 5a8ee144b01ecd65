/*
 * Decodes the buffer from the complete step into a Kotlin String.
 */
package uniffi.dalbeno_wallet_ffi

internal object FractalRedeemBroadcastLift: (RustBuffer.ByValue) -> kotlin.String {
    override fun invoke(it: RustBuffer.ByValue): kotlin.String {
        return FfiConverterString.lift(it)
    }
}
