/*
 * Converts PayKycSessionFfi to and from a ByteBuffer as two strings, verificationUrl then
 * sessionId. The bytes carry no field names, and both fields are strings. So if read,
 * allocationSize and write disagree on the order, decoding still succeeds but the two values are
 * silently swapped.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypePayKycSessionFfi: FfiConverterRustBuffer<PayKycSessionFfi> {
    override fun read(buf: ByteBuffer): PayKycSessionFfi {
        return PayKycSessionFfi(
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
        )
    }

    override fun allocationSize(value: PayKycSessionFfi) = (
            FfiConverterString.allocationSize(value.verificationUrl) +
            FfiConverterString.allocationSize(value.sessionId)
    )

    override fun write(value: PayKycSessionFfi, buf: ByteBuffer) {
            FfiConverterString.write(value.verificationUrl, buf)
            FfiConverterString.write(value.sessionId, buf)
    }
}
