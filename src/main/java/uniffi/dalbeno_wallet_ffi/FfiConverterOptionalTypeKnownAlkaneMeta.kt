/*
 * Gives KnownAlkaneMeta? a buffer form: one tag byte, then, only when non-null, the bytes from
 * FfiConverterTypeKnownAlkaneMeta.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterOptionalTypeKnownAlkaneMeta: FfiConverterRustBuffer<KnownAlkaneMeta?> {
    override fun read(buf: ByteBuffer): KnownAlkaneMeta? {
        // Reads one tag byte; 0 returns null without reading any further bytes.
        if (buf.get().toInt() == 0) {
            return null
        }
        return FfiConverterTypeKnownAlkaneMeta.read(buf)
    }

    override fun allocationSize(value: KnownAlkaneMeta?): ULong {
        if (value == null) {
            return 1UL
        } else {
            return 1UL + FfiConverterTypeKnownAlkaneMeta.allocationSize(value)
        }
    }

    override fun write(value: KnownAlkaneMeta?, buf: ByteBuffer) {
        if (value == null) {
            buf.put(0)
        } else {
            // Tag 1 comes before the payload so read knows to decode it.
            buf.put(1)
            FfiConverterTypeKnownAlkaneMeta.write(value, buf)
        }
    }
}
