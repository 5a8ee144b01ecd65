/*
 * Converts the byte produced by the completed future into a Boolean.
 */
package uniffi.dalbeno_wallet_ffi

internal object PayDeleteCardLift : Function1<Byte, Boolean> {
    override fun invoke(value: Byte) = FfiConverterBoolean.lift(value)
}
