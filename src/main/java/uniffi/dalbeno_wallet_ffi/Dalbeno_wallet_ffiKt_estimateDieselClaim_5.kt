/*
 * Converts the given RustBuffer.ByValue into a FireActionQuote using
 * FfiConverterTypeFireActionQuote's lift.
 */
package uniffi.dalbeno_wallet_ffi

internal object Dalbeno_wallet_ffiKt_estimateDieselClaim_5: Function1<RustBuffer.ByValue, FireActionQuote>{ 
    override fun invoke(it: RustBuffer.ByValue): FireActionQuote {
        return FfiConverterTypeFireActionQuote.lift(it)
    }
    
}
