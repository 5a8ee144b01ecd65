/*
 * Decodes a returned RustBuffer into a Kotlin String through FfiConverterString.
 */
package uniffi.dalbeno_wallet_ffi

internal object ExecuteAlkaneLift: (RustBuffer.ByValue) -> String {
    override fun invoke(`rb`: RustBuffer.ByValue) =
        FfiConverterString.lift(`rb`)
}
