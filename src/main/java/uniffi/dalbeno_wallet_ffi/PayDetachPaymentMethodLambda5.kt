/*
 * Turns a raw boolean result byte from native code into a Kotlin Boolean with
 * FfiConverterBoolean.lift.
 */
package uniffi.dalbeno_wallet_ffi

internal object PayDetachPaymentMethodLambda5 : (Byte) -> Boolean {
    override fun invoke(callbackValue: Byte)
    : Boolean {
            return FfiConverterBoolean.lift(callbackValue)
    }
}
