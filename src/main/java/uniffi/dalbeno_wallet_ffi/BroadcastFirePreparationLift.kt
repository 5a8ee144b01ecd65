/*
 * Turns the RustBuffer from a completed future into a Kotlin String using FfiConverterString.
 */
package uniffi.dalbeno_wallet_ffi

internal object BroadcastFirePreparationLift : (uniffi.dalbeno_wallet_ffi.RustBuffer.ByValue) -> kotlin.String {
    override fun invoke(buf: uniffi.dalbeno_wallet_ffi.RustBuffer.ByValue) = FfiConverterString.lift(buf)
}
