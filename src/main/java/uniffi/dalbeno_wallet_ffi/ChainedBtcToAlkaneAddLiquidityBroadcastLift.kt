/*
 * Decodes the RustBuffer from the completed future into a ChainedAddLiquidityResult through its
 * converter.
 */
package uniffi.dalbeno_wallet_ffi

internal object ChainedBtcToAlkaneAddLiquidityBroadcastLift: Function1<RustBuffer.ByValue, ChainedAddLiquidityResult> {
    override fun invoke(buf: RustBuffer.ByValue): ChainedAddLiquidityResult {
        return FfiConverterTypeChainedAddLiquidityResult.lift(buf)
    }
}
