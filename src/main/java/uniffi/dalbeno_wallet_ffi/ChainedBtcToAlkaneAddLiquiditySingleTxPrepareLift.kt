/*
 * Converts the RustBuffer from the completed future into a ChainedSingleTxPreparation with that
 * type's converter.
 */
package uniffi.dalbeno_wallet_ffi

internal object ChainedBtcToAlkaneAddLiquiditySingleTxPrepareLift: Function1<RustBuffer.ByValue, ChainedSingleTxPreparation> {
    override fun invoke(buf: RustBuffer.ByValue): ChainedSingleTxPreparation {
        return FfiConverterTypeChainedSingleTxPreparation.lift(buf)
    }
}
