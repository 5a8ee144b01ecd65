/*
 * Lifts the RustBuffer returned by a completed future into a Kotlin String via FfiConverterString.
 */
package uniffi.dalbeno_wallet_ffi

internal object BroadcastSignedPsbtLift : (uniffi.dalbeno_wallet_ffi.RustBuffer.ByValue) -> kotlin.String {
    override fun invoke(buf: uniffi.dalbeno_wallet_ffi.RustBuffer.ByValue) = FfiConverterString.lift(buf)
}
