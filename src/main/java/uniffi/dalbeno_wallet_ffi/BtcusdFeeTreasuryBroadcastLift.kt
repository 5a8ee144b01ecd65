/*
 * Turns the completed RustBuffer into a Kotlin String with FfiConverterString.
 */
package uniffi.dalbeno_wallet_ffi

internal object BtcusdFeeTreasuryBroadcastLift: (RustBuffer.ByValue) -> kotlin.String {
    override fun invoke(`it`: RustBuffer.ByValue) = FfiConverterString.lift(`it`)

}
