/*
 * Serializes ResponderKeys as two back-to-back strings, appPubB64 then symKeyB64. read,
 * allocationSize and write must keep that order, since swapping it would silently exchange the two
 * values.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

object FfiConverterTypeResponderKeys: FfiConverterRustBuffer<ResponderKeys> {
    override fun read(buf: ByteBuffer): ResponderKeys {
        return ResponderKeys(
            appPubB64 = FfiConverterString.read(buf),
            symKeyB64 = FfiConverterString.read(buf),
            )
    }

    override fun allocationSize(value: ResponderKeys) = (
            FfiConverterString.allocationSize(value.appPubB64) +
            FfiConverterString.allocationSize(value.symKeyB64)
    )

    override fun write(value: ResponderKeys, buf: ByteBuffer) {
        FfiConverterString.write(value.appPubB64, buf)
        FfiConverterString.write(value.symKeyB64, buf)
    }
}
