/*
 * Decodes the completed RustBuffer into a Kotlin String through FfiConverterString.
 */
package uniffi.dalbeno_wallet_ffi

internal object BroadcastTundraPreparationLift: (RustBuffer.ByValue) -> kotlin.String {
    override fun invoke(`it`: RustBuffer.ByValue) = FfiConverterString.lift(`it`)

}
