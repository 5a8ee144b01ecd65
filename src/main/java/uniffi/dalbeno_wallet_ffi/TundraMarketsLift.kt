/*
 * Decodes a Rust buffer that holds a sequence into a list of TundraMarketFfi.
 */
package uniffi.dalbeno_wallet_ffi

internal object TundraMarketsLift : (RustBuffer.ByValue) -> List<TundraMarketFfi> {
    override fun invoke(rbuf: RustBuffer.ByValue): List<TundraMarketFfi> {
        return FfiConverterSequenceTypeTundraMarketFfi.lift(rbuf)
    }

}
