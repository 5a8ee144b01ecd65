/*
 * Encodes a RealtimeStateFfi that may be null as a one-byte presence tag in a byte buffer. The
 * value's own encoding follows only when the tag is 1.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterOptionalTypeRealtimeStateFfi: FfiConverterRustBuffer<RealtimeStateFfi?> {
    override fun read(buf: ByteBuffer): RealtimeStateFfi? {
        // Any nonzero tag byte counts as present, not only 1.
        if (buf.get().toInt() == 0) {
            return null
        }
        return FfiConverterTypeRealtimeStateFfi.read(buf)
    }

    override fun allocationSize(value: RealtimeStateFfi?): ULong {
        if (value == null) {
            return 1UL
        } else {
            return 1UL + FfiConverterTypeRealtimeStateFfi.allocationSize(value)
        }
    }

    override fun write(value: RealtimeStateFfi?, buf: ByteBuffer) {
        if (value == null) {
            buf.put(0)
        } else {
            buf.put(1)
            FfiConverterTypeRealtimeStateFfi.write(value, buf)
        }
    }
}
