/*
 * Converts WcPairingPreview to and from a ByteBuffer as five fields: topic, origin, relayUrl,
 * handle and mode. Three are required strings. origin and mode are nullable and use the
 * optional-string converter instead.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeWcPairingPreview: FfiConverterRustBuffer<WcPairingPreview> {
    override fun read(buf: ByteBuffer): WcPairingPreview {
        return WcPairingPreview(
            topic = FfiConverterString.read(buf),
            origin = FfiConverterOptionalString.read(buf),
            relayUrl = FfiConverterString.read(buf),
            handle = FfiConverterString.read(buf),
            mode = FfiConverterOptionalString.read(buf),
        )
    }

    /**
     * Sums the sizes of all five fields, using the optional converter for origin and mode so their
     * encoded form is counted the same way write produces it.
     */
    override fun allocationSize(value: WcPairingPreview) = (
            FfiConverterString.allocationSize(value.topic) +
            FfiConverterOptionalString.allocationSize(value.origin) +
            FfiConverterString.allocationSize(value.relayUrl) +
            FfiConverterString.allocationSize(value.handle) +
            FfiConverterOptionalString.allocationSize(value.mode)
    )

    override fun write(value: WcPairingPreview, buf: ByteBuffer) {
        FfiConverterString.write(value.topic, buf)
        // origin must use the optional converter here, just as it does in read. Using the plain
        // string converter on only one side would shift every field after it.
        FfiConverterOptionalString.write(value.origin, buf)
        FfiConverterString.write(value.relayUrl, buf)
        FfiConverterString.write(value.handle, buf)
        FfiConverterOptionalString.write(value.mode, buf)
    }
}
