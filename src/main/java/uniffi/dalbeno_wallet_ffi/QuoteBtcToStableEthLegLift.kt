/*
 * Decodes the completed ETH leg quote buffer into an EthLegQuoteFfi value through
 * FfiConverterTypeEthLegQuoteFfi.
 */
package uniffi.dalbeno_wallet_ffi

/**
 * @suppress
 */
@Suppress("NAME_SHADOWING")
internal object QuoteBtcToStableEthLegLift: (RustBuffer.ByValue) -> EthLegQuoteFfi {
    @Suppress("NAME_SHADOWING")
    override fun invoke(
            complete: RustBuffer.ByValue, 
        ): EthLegQuoteFfi {
            return FfiConverterTypeEthLegQuoteFfi.lift(complete) 
    }
}
