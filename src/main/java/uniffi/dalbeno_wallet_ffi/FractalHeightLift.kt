/*
 * Lifts the raw Long into a ULong, so a value of -1 becomes ULong.MAX_VALUE.
 */
package uniffi.dalbeno_wallet_ffi

internal object FractalHeightLift : (Long) -> kotlin.ULong {
    override fun invoke(value: Long) = FfiConverterULong.lift(value)
}
