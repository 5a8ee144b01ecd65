/*
 * Converts a nullable TundraMiddleFfi to and from a buffer using a leading tag byte. The inner
 * converter handles the payload only when the tag marks the value as present.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterOptionalTypeTundraMiddleFfi: FfiConverterRustBuffer<TundraMiddleFfi?> {
    override fun read(buf: ByteBuffer): TundraMiddleFfi? {
        // buf.get advances the buffer position, so the inner read starts right after the tag.
        if (buf.get().toInt() == 0) {
            return null
        }
        return FfiConverterTypeTundraMiddleFfi.read(buf)
    }

    override fun allocationSize(value: TundraMiddleFfi?): ULong {
        if (value == null) {
            return 1UL
        } else {
            return 1UL + FfiConverterTypeTundraMiddleFfi.allocationSize(value)
        }
    }

    override fun write(value: TundraMiddleFfi?, buf: ByteBuffer) {
        if (value == null) {
            buf.put(0)
        } else {
            buf.put(1)
            FfiConverterTypeTundraMiddleFfi.write(value, buf)
        }
    }
}
