/*
 * Converts WcPlaintext, which has a single json string, to and from a ByteBuffer by handing that
 * string straight to the string converter.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeWcPlaintext: FfiConverterRustBuffer<WcPlaintext> {
    override fun read(buf: ByteBuffer): WcPlaintext {
        return WcPlaintext(
            json = FfiConverterString.read(buf),
        )
    }

    override fun allocationSize(value: WcPlaintext) = (
            FfiConverterString.allocationSize(value.json)
    )

    override fun write(value: WcPlaintext, buf: ByteBuffer) {
        FfiConverterString.write(value.json, buf)
    }
}
