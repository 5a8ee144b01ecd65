/*
 * Decodes the completed RustBuffer into a list of TokenMarket through the sequence converter.
 */
package uniffi.dalbeno_wallet_ffi

internal object FetchTokenMarketsLift : Function1<RustBuffer.ByValue, List<TokenMarket>> {
    override fun invoke(it: RustBuffer.ByValue): List<TokenMarket> = FfiConverterSequenceTypeTokenMarket.lift(it)
}
