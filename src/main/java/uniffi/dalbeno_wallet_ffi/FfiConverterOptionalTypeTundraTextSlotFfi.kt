/*
 * Serializes an optional TundraTextSlotFfi as a presence byte followed, if set, by the slot's
 * inner bytes. The byte count that allocationSize reports includes that leading byte.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterOptionalTypeTundraTextSlotFfi: FfiConverterRustBuffer<TundraTextSlotFfi?> {
    override fun read(buf: ByteBuffer): TundraTextSlotFfi? {
        if (buf.get().toInt() == 0) {
            return null
        }
        return FfiConverterTypeTundraTextSlotFfi.read(buf)
    }

    override fun allocationSize(value: TundraTextSlotFfi?): ULong {
        if (value == null) {
            return 1UL
        } else {
            return 1UL + FfiConverterTypeTundraTextSlotFfi.allocationSize(value)
        }
    }

    override fun write(value: TundraTextSlotFfi?, buf: ByteBuffer) {
        if (value == null) {
            buf.put(0)
        } else {
            // Without this flag, read would take the payload's first byte as the tag.
            buf.put(1)
            FfiConverterTypeTundraTextSlotFfi.write(value, buf)
        }
    }
}
