/*
 * Decodes the result buffer into PayLinkAuthStartFfi via its converter.
 */
package uniffi.dalbeno_wallet_ffi

internal object PayLinkAuthStartLift : (RustBuffer.ByValue) -> PayLinkAuthStartFfi {
    override fun invoke(buf: RustBuffer.ByValue) = FfiConverterTypePayLinkAuthStartFfi.lift(buf)
}
