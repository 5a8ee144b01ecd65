/*
 * Converts WcAccountXpubs to and from a ByteBuffer as two consecutive strings, xpubsJson then
 * fingerprintHex, using the shared string converter for both.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeWcAccountXpubs: FfiConverterRustBuffer<WcAccountXpubs> {
    override fun read(buf: ByteBuffer): WcAccountXpubs {
        return WcAccountXpubs(
            xpubsJson = FfiConverterString.read(buf),
            fingerprintHex = FfiConverterString.read(buf),
        )
    }

    /**
     * Adds the encoded sizes of both strings, so the space reserved matches what write puts in.
     */
    override fun allocationSize(value: WcAccountXpubs) = (
            FfiConverterString.allocationSize(value.xpubsJson) +
            FfiConverterString.allocationSize(value.fingerprintHex)
    )

    override fun write(value: WcAccountXpubs, buf: ByteBuffer) {
        FfiConverterString.write(value.xpubsJson, buf)
        FfiConverterString.write(value.fingerprintHex, buf)
    }
}
