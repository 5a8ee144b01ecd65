/*
 * Decodes the broadcast result buffer into a plain String via FfiConverterString.lift.
 */
package uniffi.dalbeno_wallet_ffi

internal object ChainedAlkaneToBtcSingleTxBroadcastLift : (RustBuffer.ByValue) -> String {
    override fun invoke(it: RustBuffer.ByValue): String {
        return FfiConverterString.lift(it)
    }
}
