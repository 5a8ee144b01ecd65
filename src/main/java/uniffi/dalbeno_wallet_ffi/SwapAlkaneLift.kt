/*
 * Turns the RustBuffer returned on completion into a Kotlin String.
 */
package uniffi.dalbeno_wallet_ffi

internal object SwapAlkaneLift: (RustBuffer.ByValue) -> kotlin.String {
    override fun invoke(it: RustBuffer.ByValue): kotlin.String = FfiConverterString.lift(it)
}
