/*
 * Serializes a PayTotpEnrollFfi record as four strings, written and read back in one fixed order:
 * secretBase32, otpauthUri, issuer, accountLabel.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypePayTotpEnrollFfi: FfiConverterRustBuffer<PayTotpEnrollFfi> {
    override fun read(buf: ByteBuffer): PayTotpEnrollFfi {
        return PayTotpEnrollFfi(
            secretBase32 = FfiConverterString.read(buf),
            otpauthUri = FfiConverterString.read(buf),
            issuer = FfiConverterString.read(buf),
            accountLabel = FfiConverterString.read(buf),
        )
    }

    override fun allocationSize(value: PayTotpEnrollFfi) = (
            FfiConverterString.allocationSize(value.secretBase32) +
            FfiConverterString.allocationSize(value.otpauthUri) +
            FfiConverterString.allocationSize(value.issuer) +
            FfiConverterString.allocationSize(value.accountLabel)
    )

    /**
     * This order must match read and allocationSize; since all four fields are strings, a mismatch
     * would still decode but would put one string into another field.
     */
    override fun write(value: PayTotpEnrollFfi, buf: ByteBuffer) {
        FfiConverterString.write(value.secretBase32, buf)
        FfiConverterString.write(value.otpauthUri, buf)
        FfiConverterString.write(value.issuer, buf)
        FfiConverterString.write(value.accountLabel, buf)
    }
}
