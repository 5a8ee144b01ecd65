/*
 * Decodes the RustBuffer produced by the completed two-transaction broadcast future into a String
 * through FfiConverterString.lift.
 */
package uniffi.dalbeno_wallet_ffi

// Lift function for lifting the output of the future.
internal object ChainedBtcToAlkaneCreatePoolTwoTxBroadcastLift: (RustBuffer.ByValue) -> String {
    override fun invoke(it: RustBuffer.ByValue): String {
        return FfiConverterString.lift(it)
    }
}
