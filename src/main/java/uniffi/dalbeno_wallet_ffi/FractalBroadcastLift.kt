/*
 * Lifts a RustBuffer returned from native code into a Kotlin String using FfiConverterString.
 */
package uniffi.dalbeno_wallet_ffi

internal object FractalBroadcastLift : (RustBuffer.ByValue) -> kotlin.String {
  override fun invoke(it: RustBuffer.ByValue) = FfiConverterString.lift(it)
}
