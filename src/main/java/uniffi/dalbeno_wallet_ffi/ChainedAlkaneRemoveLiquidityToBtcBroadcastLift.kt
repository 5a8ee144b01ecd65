/*
 * Delegates to FfiConverterTypeChainedRemoveLiquidityToBtcResult.lift, so this singleton can be
 * passed wherever a buffer-to-result function is expected.
 */
package uniffi.dalbeno_wallet_ffi

// Converts the returned buffer into the Kotlin result type
internal object ChainedAlkaneRemoveLiquidityToBtcBroadcastLift : (RustBuffer.ByValue) -> ChainedRemoveLiquidityToBtcResult {
    override fun invoke(it: RustBuffer.ByValue): ChainedRemoveLiquidityToBtcResult {
        return FfiConverterTypeChainedRemoveLiquidityToBtcResult.lift(it)
    }
}
