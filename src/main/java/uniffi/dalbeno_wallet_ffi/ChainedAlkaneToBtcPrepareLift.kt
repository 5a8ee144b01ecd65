/*
 * Lifts the prepare result buffer into a ChainedSwapPreparation, the same type the
 * remove-liquidity prepare path produces.
 */
package uniffi.dalbeno_wallet_ffi

internal object ChainedAlkaneToBtcPrepareLift : (RustBuffer.ByValue) -> ChainedSwapPreparation {
    override fun invoke(it: RustBuffer.ByValue): ChainedSwapPreparation {
        return FfiConverterTypeChainedSwapPreparation.lift(it)
    }
}
