/*
 * Decodes the completed future's buffer into a list of InscribedCoin values.
 */
package uniffi.dalbeno_wallet_ffi

internal object OrdinalsInscribedCoinsLift : (RustBuffer.ByValue) -> List<InscribedCoin> {
    override fun invoke(it: RustBuffer.ByValue) = FfiConverterSequenceTypeInscribedCoin.lift(it)
}
