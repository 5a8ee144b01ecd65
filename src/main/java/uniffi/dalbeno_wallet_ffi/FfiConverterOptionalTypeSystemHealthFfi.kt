/*
 * Maps a nullable SystemHealthFfi to and from a buffer as one marker byte, followed by the inner
 * converter's bytes when a value exists.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterOptionalTypeSystemHealthFfi: FfiConverterRustBuffer<SystemHealthFfi?> {
    override fun read(buf: ByteBuffer): SystemHealthFfi? {
        if (buf.get().toInt() == 0) {
            return null
        }
        return FfiConverterTypeSystemHealthFfi.read(buf)
    }

    override fun allocationSize(value: SystemHealthFfi?): ULong {
        // Null needs only the marker byte, so its size is exactly 1.
        if (value == null) {
            return 1UL
        } else {
            return 1UL + FfiConverterTypeSystemHealthFfi.allocationSize(value)
        }
    }

    override fun write(value: SystemHealthFfi?, buf: ByteBuffer) {
        if (value == null) {
            buf.put(0)
        } else {
            buf.put(1)
            FfiConverterTypeSystemHealthFfi.write(value, buf)
        }
    }
}
