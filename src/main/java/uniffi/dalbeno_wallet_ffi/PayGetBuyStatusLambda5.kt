/*
 * Lifts a completed future's RustBuffer into a PayBuyStatusFfi value using
 * FfiConverterTypePayBuyStatusFfi.
 */
package uniffi.dalbeno_wallet_ffi

internal object PayGetBuyStatusLambda5 : (RustBuffer.ByValue) -> PayBuyStatusFfi {
    override fun invoke(callbackValue: RustBuffer.ByValue)
    : PayBuyStatusFfi {
            return FfiConverterTypePayBuyStatusFfi.lift(callbackValue)
    }
}
