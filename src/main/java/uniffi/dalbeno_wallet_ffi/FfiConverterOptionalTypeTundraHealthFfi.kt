/*
 * Serializes an optional TundraHealthFfi: write puts tag 0 for null, or tag 1 followed by the
 * value's bytes, and read consumes the tag before delegating to the inner converter.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterOptionalTypeTundraHealthFfi: FfiConverterRustBuffer<TundraHealthFfi?> {
    override fun read(buf: ByteBuffer): TundraHealthFfi? {
        if (buf.get().toInt() == 0) {
            return null
        }
        return FfiConverterTypeTundraHealthFfi.read(buf)
    }

    override fun allocationSize(value: TundraHealthFfi?): ULong {
        if (value == null) {
            return 1UL
        } else {
            // If the inner value needs 20 bytes, this returns 21, which covers the tag.
            return 1UL + FfiConverterTypeTundraHealthFfi.allocationSize(value)
        }
    }

    override fun write(value: TundraHealthFfi?, buf: ByteBuffer) {
        if (value == null) {
            buf.put(0)
        } else {
            buf.put(1)
            FfiConverterTypeTundraHealthFfi.write(value, buf)
        }
    }
}
