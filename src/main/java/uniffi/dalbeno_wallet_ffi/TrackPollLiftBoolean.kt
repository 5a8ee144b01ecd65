/*
 * Converts the byte from TrackPollI8Complete into a Kotlin Boolean.
 */
package uniffi.dalbeno_wallet_ffi

internal object TrackPollLiftBoolean: (Byte) -> Boolean {
    override fun invoke(value: Byte): Boolean = FfiConverterBoolean.lift(value)
}
