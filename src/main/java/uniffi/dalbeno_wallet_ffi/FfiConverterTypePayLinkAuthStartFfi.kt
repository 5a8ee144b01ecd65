/*
 * Converts PayLinkAuthStartFfi to and from a ByteBuffer as the authIntentId string followed by the
 * needsRegistration boolean. The values are unlabeled and passed by position. So read must take
 * them in the same order that write puts them, and allocationSize must count the same two fields.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypePayLinkAuthStartFfi: FfiConverterRustBuffer<PayLinkAuthStartFfi> {
    override fun read(buf: ByteBuffer): PayLinkAuthStartFfi {
        return PayLinkAuthStartFfi(
            FfiConverterString.read(buf),
            FfiConverterBoolean.read(buf),
        )
    }

    override fun allocationSize(value: PayLinkAuthStartFfi) = (
            FfiConverterString.allocationSize(value.authIntentId) +
            FfiConverterBoolean.allocationSize(value.needsRegistration)
    )

    override fun write(value: PayLinkAuthStartFfi, buf: ByteBuffer) {
            FfiConverterString.write(value.authIntentId, buf)
            FfiConverterBoolean.write(value.needsRegistration, buf)
    }
}
