/*
 * Lifts the returned RustBuffer into a Kotlin String through FfiConverterString.
 */
package uniffi.dalbeno_wallet_ffi

internal object ValueOutCancelBroadcastLift : Function1<RustBuffer.ByValue, String> {
    override fun invoke(it: RustBuffer.ByValue) = FfiConverterString.lift(it)
}
