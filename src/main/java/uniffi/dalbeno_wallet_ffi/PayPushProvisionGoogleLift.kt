/*
 * Decodes the future's RustBuffer result into a PayPushProvisionResultFfi through
 * FfiConverterTypePayPushProvisionResultFfi.
 */
package uniffi.dalbeno_wallet_ffi

internal object `PayPushProvisionGoogleLift` : Function1<RustBuffer.ByValue, PayPushProvisionResultFfi> {
    override fun invoke(buf: RustBuffer.ByValue) = FfiConverterTypePayPushProvisionResultFfi.lift(buf)
}
