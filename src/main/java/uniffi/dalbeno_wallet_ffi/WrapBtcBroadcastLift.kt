/*
 * Singleton function object turning a RustBuffer.ByValue into String through
 * FfiConverterString.lift.
 */
package uniffi.dalbeno_wallet_ffi

internal object WrapBtcBroadcastLift : (RustBuffer.ByValue) -> String {
    override fun invoke(it: RustBuffer.ByValue) = FfiConverterString.lift(it)
}
