/*
 * Lifts the RustBuffer from a completed future into a PayAchDetailsFfi value using
 * FfiConverterTypePayAchDetailsFfi.
 */
package uniffi.dalbeno_wallet_ffi

internal object PayGetAchDetailsLambda5 : (RustBuffer.ByValue) -> PayAchDetailsFfi {
    override fun invoke(callbackValue: RustBuffer.ByValue)
    : PayAchDetailsFfi {
            return FfiConverterTypePayAchDetailsFfi.lift(callbackValue)
    }
}
