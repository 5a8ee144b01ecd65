/*
 * Decodes the finished RustBuffer into a ChainedSingleTxPreparation with
 * FfiConverterTypeChainedSingleTxPreparation.
 */
package uniffi.dalbeno_wallet_ffi

internal object BtcusdExchangePrepareLift: (RustBuffer.ByValue) -> ChainedSingleTxPreparation {
    override fun invoke(`it`: RustBuffer.ByValue) = FfiConverterTypeChainedSingleTxPreparation.lift(`it`)

}
