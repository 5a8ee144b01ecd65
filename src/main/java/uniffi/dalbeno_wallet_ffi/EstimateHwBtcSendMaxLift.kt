/*
 * Converts the result buffer into a BtcSendMaxQuote by calling
 * FfiConverterTypeBtcSendMaxQuote.lift on it.
 */
package uniffi.dalbeno_wallet_ffi

internal object EstimateHwBtcSendMaxLift : (RustBuffer.ByValue) -> BtcSendMaxQuote {
    override fun invoke(rustBuffer: RustBuffer.ByValue): BtcSendMaxQuote = FfiConverterTypeBtcSendMaxQuote.lift(rustBuffer)
}
