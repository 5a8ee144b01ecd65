/*
 * Converts the RustBuffer.ByValue argument into a CancelQuote through
 * FfiConverterTypeCancelQuote's lift.
 */
package uniffi.dalbeno_wallet_ffi

internal object Dalbeno_wallet_ffiKt_estimateCancel_5: Function1<RustBuffer.ByValue, CancelQuote>{ 
    override fun invoke(it: RustBuffer.ByValue): CancelQuote {
        return FfiConverterTypeCancelQuote.lift(it)
    }
    
}
