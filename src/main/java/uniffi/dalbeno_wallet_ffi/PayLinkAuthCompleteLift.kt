/*
 * Turns the returned byte into a Boolean via FfiConverterBoolean.
 */
package uniffi.dalbeno_wallet_ffi

internal object PayLinkAuthCompleteLift : (Byte) -> Boolean {
    override fun invoke(value: Byte) = FfiConverterBoolean.lift(value)
}
