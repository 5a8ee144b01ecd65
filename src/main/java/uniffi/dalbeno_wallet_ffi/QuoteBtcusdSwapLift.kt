/*
 * Decodes the completed swap quote buffer into a BtcusdSwapQuoteFfi value through
 * FfiConverterTypeBtcusdSwapQuoteFfi.
 */
package uniffi.dalbeno_wallet_ffi

/**
 * @suppress
 */
@Suppress("NAME_SHADOWING")
internal object QuoteBtcusdSwapLift: (RustBuffer.ByValue) -> BtcusdSwapQuoteFfi {
    @Suppress("NAME_SHADOWING")
    override fun invoke(
            complete: RustBuffer.ByValue, 
        ): BtcusdSwapQuoteFfi {
            return FfiConverterTypeBtcusdSwapQuoteFfi.lift(complete) 
    }
}
