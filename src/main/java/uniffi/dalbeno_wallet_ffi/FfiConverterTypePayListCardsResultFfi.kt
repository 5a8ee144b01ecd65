/*
 * Converts PayListCardsResultFfi to and from a ByteBuffer as a sequence of PaySavedCardFfi, then
 * the failureReason string, then the ok boolean. The card list's size varies with the number of
 * cards, so the string and boolean begin only where the sequence ends. read, allocationSize and
 * write must keep this order.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypePayListCardsResultFfi: FfiConverterRustBuffer<PayListCardsResultFfi> {
    override fun read(buf: ByteBuffer): PayListCardsResultFfi {
        return PayListCardsResultFfi(
            FfiConverterSequenceTypePaySavedCardFfi.read(buf),
            FfiConverterString.read(buf),
            FfiConverterBoolean.read(buf),
        )
    }

    override fun allocationSize(value: PayListCardsResultFfi) = (
            FfiConverterSequenceTypePaySavedCardFfi.allocationSize(value.cards) +
            FfiConverterString.allocationSize(value.failureReason) +
            FfiConverterBoolean.allocationSize(value.ok)
    )

    override fun write(value: PayListCardsResultFfi, buf: ByteBuffer) {
            FfiConverterSequenceTypePaySavedCardFfi.write(value.cards, buf)
            FfiConverterString.write(value.failureReason, buf)
            FfiConverterBoolean.write(value.ok, buf)
    }
}
