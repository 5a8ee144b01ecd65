/*
 * Converts PayIdentityEphemeralKeyFfi to and from a ByteBuffer as three consecutive strings, each
 * handled by FfiConverterString. The bytes carry no field names, and read passes the values by
 * position to the constructor. So read, allocationSize and write must list the fields in the same
 * order.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypePayIdentityEphemeralKeyFfi: FfiConverterRustBuffer<PayIdentityEphemeralKeyFfi> {
    override fun read(buf: ByteBuffer): PayIdentityEphemeralKeyFfi {
        return PayIdentityEphemeralKeyFfi(
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
        )
    }

    /**
     * The sum of the three string sizes is the byte count that write produces for this value.
     */
    override fun allocationSize(value: PayIdentityEphemeralKeyFfi) = (
            FfiConverterString.allocationSize(value.ephemeralKeySecret) +
            FfiConverterString.allocationSize(value.verificationSessionId) +
            FfiConverterString.allocationSize(value.stripeApiVersion)
    )

    override fun write(value: PayIdentityEphemeralKeyFfi, buf: ByteBuffer) {
            FfiConverterString.write(value.ephemeralKeySecret, buf)
            FfiConverterString.write(value.verificationSessionId, buf)
            FfiConverterString.write(value.stripeApiVersion, buf)
    }
}
