/*
 * Turns the Byte from the finished i8 future into a Kotlin Boolean through FfiConverterBoolean.
 */
package uniffi.dalbeno_wallet_ffi

internal object `PayRequestLaunchNotificationLift` : Function1<Byte, kotlin.Boolean> {
    override fun invoke(value: Byte) = FfiConverterBoolean.lift(value)
}
