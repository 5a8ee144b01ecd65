/*
 * Converts WcPendingMeta to and from a ByteBuffer as requestId, origin and createdAt. Unlike in
 * WcPairingPreview, origin here is a required string, and the record ends with an unsigned 64-bit
 * value.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeWcPendingMeta: FfiConverterRustBuffer<WcPendingMeta> {
    override fun read(buf: ByteBuffer): WcPendingMeta {
        return WcPendingMeta(
            requestId = FfiConverterString.read(buf),
            origin = FfiConverterString.read(buf),
            createdAt = FfiConverterULong.read(buf),
        )
    }

    override fun allocationSize(value: WcPendingMeta) = (
            FfiConverterString.allocationSize(value.requestId) +
            FfiConverterString.allocationSize(value.origin) +
            FfiConverterULong.allocationSize(value.createdAt)
    )

    override fun write(value: WcPendingMeta, buf: ByteBuffer) {
        FfiConverterString.write(value.requestId, buf)
        FfiConverterString.write(value.origin, buf)
        // createdAt uses the unsigned-long converter, so read must take the same width back from
        // the same position.
        FfiConverterULong.write(value.createdAt, buf)
    }
}
