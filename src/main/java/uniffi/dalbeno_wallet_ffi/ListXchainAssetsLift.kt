/*
 * Decodes the completed future's buffer into a list of XChainAssetLeafFfi values.
 */
package uniffi.dalbeno_wallet_ffi

internal object ListXchainAssetsLift : (RustBuffer.ByValue) -> List<XChainAssetLeafFfi> {
    override fun invoke(it: RustBuffer.ByValue) = FfiConverterSequenceTypeXChainAssetLeafFfi.lift(it)
}
