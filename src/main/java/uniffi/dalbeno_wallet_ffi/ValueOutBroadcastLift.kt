/*
 * Turns the RustBuffer result into a ValueOutSentFfi through its FfiConverter.
 */
package uniffi.dalbeno_wallet_ffi

internal object ValueOutBroadcastLift : Function1<RustBuffer.ByValue, ValueOutSentFfi> {
    override fun invoke(it: RustBuffer.ByValue) = FfiConverterTypeValueOutSentFfi.lift(it)
}
