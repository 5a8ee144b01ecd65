/*
 * Lifts the result buffer into a SendQuote using FfiConverterTypeSendQuote.lift.
 */
package uniffi.dalbeno_wallet_ffi

internal object EstimateHwBtcSendLift : (RustBuffer.ByValue) -> SendQuote {
    override fun invoke(rustBuffer: RustBuffer.ByValue): SendQuote = FfiConverterTypeSendQuote.lift(rustBuffer)
}
