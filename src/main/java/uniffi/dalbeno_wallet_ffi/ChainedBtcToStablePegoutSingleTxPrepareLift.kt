/*
 * Decodes the finished future's RustBuffer into a ChainedSingleTxPreparation using that type's
 * converter.
 */
package uniffi.dalbeno_wallet_ffi

internal object ChainedBtcToStablePegoutSingleTxPrepareLift : Function1<RustBuffer.ByValue, ChainedSingleTxPreparation > {
    override fun invoke(
        buffer: RustBuffer.ByValue
    ): ChainedSingleTxPreparation = FfiConverterTypeChainedSingleTxPreparation.lift(buffer)
}
