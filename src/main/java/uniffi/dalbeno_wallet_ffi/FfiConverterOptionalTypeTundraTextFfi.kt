/*
 * Converts TundraTextFfi? through a tag byte that read, write and allocationSize all account for,
 * and delegates the non-null value to its own converter.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterOptionalTypeTundraTextFfi: FfiConverterRustBuffer<TundraTextFfi?> {
    override fun read(buf: ByteBuffer): TundraTextFfi? {
        if (buf.get().toInt() == 0) {
            return null
        }
        return FfiConverterTypeTundraTextFfi.read(buf)
    }

    override fun allocationSize(value: TundraTextFfi?): ULong {
        if (value == null) {
            return 1UL
        } else {
            return 1UL + FfiConverterTypeTundraTextFfi.allocationSize(value)
        }
    }

    override fun write(value: TundraTextFfi?, buf: ByteBuffer) {
        if (value == null) {
            buf.put(0)
        } else {
            // Flag 1 marks the value as present, and read treats any nonzero flag the same way.
            buf.put(1)
            FfiConverterTypeTundraTextFfi.write(value, buf)
        }
    }
}
