/*
 * Decodes the prepare future's RustBuffer into a ChainedSwapPreparation via
 * FfiConverterTypeChainedSwapPreparation.lift.
 */
package uniffi.dalbeno_wallet_ffi

internal object ChainedAlkaneRemoveLiquidityToBtcPrepareLift : (RustBuffer.ByValue) -> ChainedSwapPreparation {
    override fun invoke(it: RustBuffer.ByValue): ChainedSwapPreparation {
        return FfiConverterTypeChainedSwapPreparation.lift(it)
    }
}
