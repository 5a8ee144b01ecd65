/*
 * Turns the passed RustBuffer.ByValue into an AlkaneExecuteQuote through
 * FfiConverterTypeAlkaneExecuteQuote's lift.
 */
package uniffi.dalbeno_wallet_ffi

internal object Dalbeno_wallet_ffiKt_estimateBusdRedeem_5: Function1<RustBuffer.ByValue, AlkaneExecuteQuote>{ 
    override fun invoke(it: RustBuffer.ByValue): AlkaneExecuteQuote {
        return FfiConverterTypeAlkaneExecuteQuote.lift(it)
    }
    
}
