/*
 * Lifts the passed RustBuffer.ByValue into a FireActionQuote through
 * FfiConverterTypeFireActionQuote, the same converter used elsewhere here.
 */
package uniffi.dalbeno_wallet_ffi

internal object Dalbeno_wallet_ffiKt_estimateFireBond_5: Function1<RustBuffer.ByValue, FireActionQuote>{ 
    override fun invoke(it: RustBuffer.ByValue): FireActionQuote {
        return FfiConverterTypeFireActionQuote.lift(it)
    }
    
}
