/*
 * Decodes the RustBuffer from the completed future into a PayAttachPaymentMethodResultFfi value.
 */
package uniffi.dalbeno_wallet_ffi

internal object PayAttachPaymentMethodLift : Function1<RustBuffer.ByValue, PayAttachPaymentMethodResultFfi> {
    override fun invoke(buf: RustBuffer.ByValue) = FfiConverterTypePayAttachPaymentMethodResultFfi.lift(buf)
}
