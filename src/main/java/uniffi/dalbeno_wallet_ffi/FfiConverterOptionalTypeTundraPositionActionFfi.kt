/*
 * Handles nullable TundraPositionActionFfi values across the buffer boundary: a tag byte of 0
 * stands for null, and otherwise the inner encoding follows immediately after the tag.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterOptionalTypeTundraPositionActionFfi: FfiConverterRustBuffer<TundraPositionActionFfi?> {
    override fun read(buf: ByteBuffer): TundraPositionActionFfi? {
        if (buf.get().toInt() == 0) {
            return null
        }
        return FfiConverterTypeTundraPositionActionFfi.read(buf)
    }

    override fun allocationSize(value: TundraPositionActionFfi?): ULong {
        if (value == null) {
            // A null value still occupies one byte for its tag, so the size is never zero.
            return 1UL
        } else {
            return 1UL + FfiConverterTypeTundraPositionActionFfi.allocationSize(value)
        }
    }

    override fun write(value: TundraPositionActionFfi?, buf: ByteBuffer) {
        if (value == null) {
            buf.put(0)
        } else {
            buf.put(1)
            FfiConverterTypeTundraPositionActionFfi.write(value, buf)
        }
    }
}
