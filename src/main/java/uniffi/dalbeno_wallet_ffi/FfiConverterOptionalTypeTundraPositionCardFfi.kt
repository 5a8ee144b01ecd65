/*
 * Wraps the TundraPositionCardFfi converter for nullable values by prefixing a presence byte.
 * Write and allocationSize must stay in step, since the reported size is one more than the inner
 * size.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterOptionalTypeTundraPositionCardFfi: FfiConverterRustBuffer<TundraPositionCardFfi?> {
    override fun read(buf: ByteBuffer): TundraPositionCardFfi? {
        if (buf.get().toInt() == 0) {
            return null
        }
        return FfiConverterTypeTundraPositionCardFfi.read(buf)
    }

    override fun allocationSize(value: TundraPositionCardFfi?): ULong {
        if (value == null) {
            return 1UL
        } else {
            return 1UL + FfiConverterTypeTundraPositionCardFfi.allocationSize(value)
        }
    }

    override fun write(value: TundraPositionCardFfi?, buf: ByteBuffer) {
        if (value == null) {
            buf.put(0)
        } else {
            // The tag must come before the payload because read checks it first.
            buf.put(1)
            FfiConverterTypeTundraPositionCardFfi.write(value, buf)
        }
    }
}
