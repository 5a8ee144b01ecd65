/*
 * Decodes a returned RustBuffer into a ChainedSingleTxPreparation using
 * FfiConverterTypeChainedSingleTxPreparation.
 */
package uniffi.dalbeno_wallet_ffi

private object ChainedBtcToStableSingleTxPrepareLift {
    fun invoke(`it`: RustBuffer.ByValue): ChainedSingleTxPreparation =
        FfiConverterTypeChainedSingleTxPreparation.lift(it)
}
