/*
 * Converts the raw Long result into a ULong through FfiConverterULong's lift.
 */
package uniffi.dalbeno_wallet_ffi

internal object FetchHeightLift: Function1<Long, ULong> {
    override fun invoke(value: Long): ULong = FfiConverterULong.lift(value)
}
