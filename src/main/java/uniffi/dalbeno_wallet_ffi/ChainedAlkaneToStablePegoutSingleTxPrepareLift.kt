/*
 * Converts the completed future's raw buffer into a ChainedSingleTxPreparation by delegating to
 * FfiConverterTypeChainedSingleTxPreparation.
 */
package uniffi.dalbeno_wallet_ffi

// lift the return value from the future.
internal object ChainedAlkaneToStablePegoutSingleTxPrepareLift: Function1<RustBuffer.ByValue, ChainedSingleTxPreparation> {
    override fun invoke(it: RustBuffer.ByValue): ChainedSingleTxPreparation = FfiConverterTypeChainedSingleTxPreparation.lift(it)
}
