/*
 * Decodes the future's RustBuffer result into a PayCardRevealedFfi through its generated
 * converter.
 */
package uniffi.dalbeno_wallet_ffi

internal object `PayRevealCardLift` : Function1<RustBuffer.ByValue, PayCardRevealedFfi> {
    override fun invoke(buf: RustBuffer.ByValue) = FfiConverterTypePayCardRevealedFfi.lift(buf)
}
