/*
 * Encodes TundraRepayFfi? with a leading 0 or 1 flag byte and delegates non-null payloads to the
 * type's own converter.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterOptionalTypeTundraRepayFfi: FfiConverterRustBuffer<TundraRepayFfi?> {
    override fun read(buf: ByteBuffer): TundraRepayFfi? {
        if (buf.get().toInt() == 0) {
            return null
        }
        return FfiConverterTypeTundraRepayFfi.read(buf)
    }

    override fun allocationSize(value: TundraRepayFfi?): ULong {
        if (value == null) {
            return 1UL
        } else {
            // For example, an inner size of 8 gives 9 bytes, with the extra byte holding the flag
            // that write puts first.
            return 1UL + FfiConverterTypeTundraRepayFfi.allocationSize(value)
        }
    }

    override fun write(value: TundraRepayFfi?, buf: ByteBuffer) {
        if (value == null) {
            buf.put(0)
        } else {
            buf.put(1)
            FfiConverterTypeTundraRepayFfi.write(value, buf)
        }
    }
}
