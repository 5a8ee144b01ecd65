/*
 * Carries a nullable TundraDrawRangeFfi through a byte buffer using one flag byte, 0 for absent
 * and 1 for present, ahead of the range's own encoding.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterOptionalTypeTundraDrawRangeFfi: FfiConverterRustBuffer<TundraDrawRangeFfi?> {
    override fun read(buf: ByteBuffer): TundraDrawRangeFfi? {
        if (buf.get().toInt() == 0) {
            return null
        }
        return FfiConverterTypeTundraDrawRangeFfi.read(buf)
    }

    override fun allocationSize(value: TundraDrawRangeFfi?): ULong {
        if (value == null) {
            return 1UL
        } else {
            return 1UL + FfiConverterTypeTundraDrawRangeFfi.allocationSize(value)
        }
    }

    override fun write(value: TundraDrawRangeFfi?, buf: ByteBuffer) {
        if (value == null) {
            buf.put(0)
        } else {
            buf.put(1)
            // Once the flag byte is in place, writing the range is left entirely to its own
            // converter.
            FfiConverterTypeTundraDrawRangeFfi.write(value, buf)
        }
    }
}
