/*
 * Encodes and decodes PayAchDetailsFfi as five strings followed by a boolean, each handled by the
 * converter for its type in declaration order. allocationSize adds up the bytes that write will
 * later fill, field by field.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypePayAchDetailsFfi: FfiConverterRustBuffer<PayAchDetailsFfi> {
    override fun read(buf: ByteBuffer): PayAchDetailsFfi {
        return PayAchDetailsFfi(
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterBoolean.read(buf),
        )
    }

    /**
     * This sum must include exactly the fields that write emits, because a missing term would
     * leave the buffer too small for write.
     */
    override fun allocationSize(value: PayAchDetailsFfi) = (
            FfiConverterString.allocationSize(value.routingNumber) +
            FfiConverterString.allocationSize(value.accountNumber) +
            FfiConverterString.allocationSize(value.bankName) +
            FfiConverterString.allocationSize(value.accountHolder) +
            FfiConverterString.allocationSize(value.stripeAcctId) +
            FfiConverterBoolean.allocationSize(value.activationPending)
    )

    /**
     * This order mirrors the constructor arguments in read, from routingNumber first to
     * activationPending last.
     */
    override fun write(value: PayAchDetailsFfi, buf: ByteBuffer) {
        FfiConverterString.write(value.routingNumber, buf)
        FfiConverterString.write(value.accountNumber, buf)
        FfiConverterString.write(value.bankName, buf)
        FfiConverterString.write(value.accountHolder, buf)
        FfiConverterString.write(value.stripeAcctId, buf)
        FfiConverterBoolean.write(value.activationPending, buf)
    }
}
