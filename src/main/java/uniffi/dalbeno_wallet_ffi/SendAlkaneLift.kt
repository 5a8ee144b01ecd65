/*
 * Decodes the future's RustBuffer result into a Kotlin String through FfiConverterString.
 */
package uniffi.dalbeno_wallet_ffi

internal object SendAlkaneLift: (RustBuffer.ByValue) -> String {
    override fun invoke(it: RustBuffer.ByValue): String = FfiConverterString.let { c -> c.lift(it) }
}
