/*
 * Moves a PayAttachPaymentMethodResultFfi across a ByteBuffer as the ok flag, the failure-reason
 * string, then the optional card, with allocationSize summing those same three fields' sizes so
 * the buffer can be sized before write fills it.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypePayAttachPaymentMethodResultFfi: FfiConverterRustBuffer<PayAttachPaymentMethodResultFfi> {
    override fun read(buf: ByteBuffer): PayAttachPaymentMethodResultFfi {
        // Reads must follow write's field order exactly, since each read starts where the previous
        // one stopped.
        return PayAttachPaymentMethodResultFfi(
            FfiConverterBoolean.read(buf),
            FfiConverterString.read(buf),
            FfiConverterOptionalTypePayAttachedCardFfi.read(buf),
        )
    }

    override fun allocationSize(value: PayAttachPaymentMethodResultFfi) = (
            FfiConverterBoolean.allocationSize(value.`ok`) +
            FfiConverterString.allocationSize(value.`failureReason`) +
            FfiConverterOptionalTypePayAttachedCardFfi.allocationSize(value.`card`)
    )

    override fun write(value: PayAttachPaymentMethodResultFfi, buf: ByteBuffer) {
            FfiConverterBoolean.write(value.`ok`, buf)
            FfiConverterString.write(value.`failureReason`, buf)
            FfiConverterOptionalTypePayAttachedCardFfi.write(value.`card`, buf)
    }
}
