/*
 * Encodes an optional TundraButtonFfi as a presence byte plus, when non-null, the bytes produced
 * by FfiConverterTypeTundraButtonFfi.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterOptionalTypeTundraButtonFfi: FfiConverterRustBuffer<TundraButtonFfi?> {
    override fun read(buf: ByteBuffer): TundraButtonFfi? {
        // The tag is compared as an Int, so only an exact 0 yields null.
        if (buf.get().toInt() == 0) {
            return null
        }
        return FfiConverterTypeTundraButtonFfi.read(buf)
    }

    override fun allocationSize(value: TundraButtonFfi?): ULong {
        if (value == null) {
            return 1UL
        } else {
            // The extra 1 accounts for the tag byte that write puts before the payload.
            return 1UL + FfiConverterTypeTundraButtonFfi.allocationSize(value)
        }
    }

    override fun write(value: TundraButtonFfi?, buf: ByteBuffer) {
        if (value == null) {
            buf.put(0)
        } else {
            buf.put(1)
            FfiConverterTypeTundraButtonFfi.write(value, buf)
        }
    }
}
