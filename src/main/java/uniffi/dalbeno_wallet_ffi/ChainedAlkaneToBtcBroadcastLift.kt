/*
 * Turns the broadcast result buffer into a ChainedSwapToBtcResult via
 * FfiConverterTypeChainedSwapToBtcResult.lift.
 */
package uniffi.dalbeno_wallet_ffi

internal object ChainedAlkaneToBtcBroadcastLift : (RustBuffer.ByValue) -> ChainedSwapToBtcResult {
    override fun invoke(it: RustBuffer.ByValue): ChainedSwapToBtcResult {
        return FfiConverterTypeChainedSwapToBtcResult.lift(it)
    }
}
