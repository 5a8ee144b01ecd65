/*
 * Turns the completed future's RustBuffer into a ChainedSwapResult, leaving all decoding to
 * FfiConverterTypeChainedSwapResult.lift.
 */
package uniffi.dalbeno_wallet_ffi

// Lift function for lifting the output of the future.
internal object ChainedBtcToAlkaneBroadcastLift: (RustBuffer.ByValue) -> ChainedSwapResult {
    override fun invoke(it: RustBuffer.ByValue): ChainedSwapResult {
        return FfiConverterTypeChainedSwapResult.lift(it)
    }
}
