/*
 * Converts the completed new-redeem result buffer into a Kotlin String through FfiConverterString.
 */
package uniffi.dalbeno_wallet_ffi

internal object FractalTrackNewRedeemLift : Function1<RustBuffer.ByValue, String> {
    override fun invoke(it: RustBuffer.ByValue): String = FfiConverterString.lift(it)
}
