/*
 * Decodes a returned RustBuffer into one FeeEstimates value through its converter.
 */
package uniffi.dalbeno_wallet_ffi

internal object FetchFeeEstimatesLift: Function1<RustBuffer.ByValue, FeeEstimates> {
    override fun invoke(buf: RustBuffer.ByValue): FeeEstimates {
        return FfiConverterTypeFeeEstimates.lift(buf)
    }
}
