/*
 * Decodes a RustBuffer result into a Kotlin String through FfiConverterString.
 */
package uniffi.dalbeno_wallet_ffi

internal object UnwrapFrbtcBroadcastLift : Function1<RustBuffer.ByValue, String> {
    override fun invoke(it: RustBuffer.ByValue) = FfiConverterString.lift(it)
}
