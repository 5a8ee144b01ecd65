/*
 * Lifts the RustBuffer from a completed future into a PayCardDetailsFfi value using
 * FfiConverterTypePayCardDetailsFfi.
 */
package uniffi.dalbeno_wallet_ffi

internal object PayGetCardDetailsLambda5 : (RustBuffer.ByValue) -> PayCardDetailsFfi {
    override fun invoke(callbackValue: RustBuffer.ByValue)
    : PayCardDetailsFfi {
            return FfiConverterTypePayCardDetailsFfi.lift(callbackValue)
    }
}
