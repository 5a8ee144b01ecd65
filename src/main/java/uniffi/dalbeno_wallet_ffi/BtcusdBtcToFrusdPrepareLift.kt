/*
 * Decodes the completed RustBuffer into a ChainedSingleTxPreparation through its FfiConverter.
 */
package uniffi.dalbeno_wallet_ffi

internal object BtcusdBtcToFrusdPrepareLift: (RustBuffer.ByValue) -> ChainedSingleTxPreparation {
    override fun invoke(`it`: RustBuffer.ByValue) = FfiConverterTypeChainedSingleTxPreparation.lift(`it`)

}
