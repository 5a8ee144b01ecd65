/*
 * Turns the completed future's RustBuffer into a ChainedSwapPreparation using that type's
 * converter.
 */
package uniffi.dalbeno_wallet_ffi

internal object ChainedBtcToAlkaneAddLiquidityPrepareLift: Function1<RustBuffer.ByValue, ChainedSwapPreparation> {
    override fun invoke(buf: RustBuffer.ByValue): ChainedSwapPreparation {
        return FfiConverterTypeChainedSwapPreparation.lift(buf)
    }
}
