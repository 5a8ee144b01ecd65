/*
 * Adds null support to the TundraBlockerFfi converter through a leading presence byte that read
 * checks, allocationSize counts and write emits.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterOptionalTypeTundraBlockerFfi: FfiConverterRustBuffer<TundraBlockerFfi?> {
    override fun read(buf: ByteBuffer): TundraBlockerFfi? {
        if (buf.get().toInt() == 0) {
            return null
        }
        return FfiConverterTypeTundraBlockerFfi.read(buf)
    }

    override fun allocationSize(value: TundraBlockerFfi?): ULong {
        if (value == null) {
            return 1UL
        } else {
            return 1UL + FfiConverterTypeTundraBlockerFfi.allocationSize(value)
        }
    }

    override fun write(value: TundraBlockerFfi?, buf: ByteBuffer) {
        // A null blocker writes only the 0 byte, matching the size of 1 reported by
        // allocationSize.
        if (value == null) {
            buf.put(0)
        } else {
            buf.put(1)
            FfiConverterTypeTundraBlockerFfi.write(value, buf)
        }
    }
}
