/*
 * Decodes the completed RustBuffer into a list of TokenName through the sequence converter.
 */
package uniffi.dalbeno_wallet_ffi

internal object FetchTokenNamesLift : Function1<RustBuffer.ByValue, List<TokenName>> {
    override fun invoke(it: RustBuffer.ByValue): List<TokenName> = FfiConverterSequenceTypeTokenName.lift(it)
}
