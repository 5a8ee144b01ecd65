/*
 * Converts a RustBuffer into a Kotlin String through FfiConverterString.lift, as a one-argument
 * function object.
 */
package uniffi.dalbeno_wallet_ffi

@Suppress("FunctionName")
internal object BroadcastCancelLift : Function1<RustBuffer.ByValue, String> {
    override fun invoke(it: RustBuffer.ByValue) = FfiConverterString.lift(it)
}
