/*
 * Decodes the single-transaction broadcast future's RustBuffer into a String, relying entirely on
 * FfiConverterString.lift.
 */
package uniffi.dalbeno_wallet_ffi

// Lift function for lifting the output of the future.
internal object ChainedBtcToAlkaneSingleTxBroadcastLift: (RustBuffer.ByValue) -> String {
    override fun invoke(it: RustBuffer.ByValue): String {
        return FfiConverterString.lift(it)
    }
}
