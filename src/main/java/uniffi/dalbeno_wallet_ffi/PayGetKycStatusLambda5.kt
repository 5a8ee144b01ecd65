/*
 * Lifts a completed future's RustBuffer into a PayKycStatusFfi value using
 * FfiConverterTypePayKycStatusFfi.
 */
package uniffi.dalbeno_wallet_ffi

internal object PayGetKycStatusLambda5 : (RustBuffer.ByValue) -> PayKycStatusFfi {
    override fun invoke(callbackValue: RustBuffer.ByValue)
    : PayKycStatusFfi {
            return FfiConverterTypePayKycStatusFfi.lift(callbackValue)
    }
}
