/*
 * Converts a PayBuySessionFfi to and from a ByteBuffer as session id, hosted URL, expiry as a
 * signed Long, then the client secret string, with allocationSize summing the same four fields so
 * the buffer can be sized before write.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypePayBuySessionFfi: FfiConverterRustBuffer<PayBuySessionFfi> {
    override fun read(buf: ByteBuffer): PayBuySessionFfi {
        // The Long sits between the second and third strings; reading a string out of turn would
        // misalign expiresAtUnix and everything after it.
        return PayBuySessionFfi(
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterLong.read(buf),
            FfiConverterString.read(buf),
        )
    }

    override fun allocationSize(value: PayBuySessionFfi) = (
            FfiConverterString.allocationSize(value.`sessionId`) +
            FfiConverterString.allocationSize(value.`hostedUrl`) +
            FfiConverterLong.allocationSize(value.`expiresAtUnix`) +
            FfiConverterString.allocationSize(value.`clientSecret`)
    )

    override fun write(value: PayBuySessionFfi, buf: ByteBuffer) {
            FfiConverterString.write(value.`sessionId`, buf)
            FfiConverterString.write(value.`hostedUrl`, buf)
            FfiConverterLong.write(value.`expiresAtUnix`, buf)
            FfiConverterString.write(value.`clientSecret`, buf)
    }
}
