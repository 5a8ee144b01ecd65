/*
 * Converts the RustBuffer from a completed future into a Kotlin String via FfiConverterString.
 */
package uniffi.dalbeno_wallet_ffi

internal object ExecuteBtcusdFeeClaimLift: (RustBuffer.ByValue) -> kotlin.String {
    override fun invoke(value: RustBuffer.ByValue): kotlin.String {
        return FfiConverterString.lift(value)
    }
}
