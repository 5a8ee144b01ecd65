/*
 * Turns the byte result of the completed future into a Boolean.
 */
package uniffi.dalbeno_wallet_ffi

internal object PayConfirmEmailLift : Function1<Byte, Boolean> {
    override fun invoke(value: Byte) = FfiConverterBoolean.lift(value)
}
