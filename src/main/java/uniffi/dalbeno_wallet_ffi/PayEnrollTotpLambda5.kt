/*
 * Lifts a completed future's RustBuffer into a PayTotpEnrollFfi value using
 * FfiConverterTypePayTotpEnrollFfi.
 */
package uniffi.dalbeno_wallet_ffi

internal object PayEnrollTotpLambda5 : (RustBuffer.ByValue) -> PayTotpEnrollFfi {
    override fun invoke(callbackValue: RustBuffer.ByValue)
    : PayTotpEnrollFfi {
            return FfiConverterTypePayTotpEnrollFfi.lift(callbackValue)
    }
}
