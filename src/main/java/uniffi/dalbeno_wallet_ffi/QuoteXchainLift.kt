/*
 * Decodes the completed cross-chain quote buffer into an XChainQuoteFfi value through its
 * FfiConverter.
 */
package uniffi.dalbeno_wallet_ffi

/**
 * @suppress
 */
@Suppress("NAME_SHADOWING")
internal object QuoteXchainLift: (RustBuffer.ByValue) -> XChainQuoteFfi {
    @Suppress("NAME_SHADOWING")
    override fun invoke(
            complete: RustBuffer.ByValue, 
        ): XChainQuoteFfi {
            return FfiConverterTypeXChainQuoteFfi.lift(complete) 
    }
}
