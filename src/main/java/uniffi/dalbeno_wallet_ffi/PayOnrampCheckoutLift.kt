/*
 * Decodes a finished future's RustBuffer result into a Kotlin String through FfiConverterString.
 */
package uniffi.dalbeno_wallet_ffi

internal object `PayOnrampCheckoutLift` : Function1<RustBuffer.ByValue, kotlin.String> {
    override fun invoke(buf: RustBuffer.ByValue) = FfiConverterString.lift(buf)
}
