/*
 * Reads and writes an optional TundraPrepareCallFfi as a presence byte plus, when non-null, the
 * bytes produced by FfiConverterTypeTundraPrepareCallFfi.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterOptionalTypeTundraPrepareCallFfi: FfiConverterRustBuffer<TundraPrepareCallFfi?> {
    override fun read(buf: ByteBuffer): TundraPrepareCallFfi? {
        // A tag of 0 yields null without touching any further bytes, while any other tag value,
        // not only 1, leads to a full inner read.
        if (buf.get().toInt() == 0) {
            return null
        }
        return FfiConverterTypeTundraPrepareCallFfi.read(buf)
    }

    override fun allocationSize(value: TundraPrepareCallFfi?): ULong {
        if (value == null) {
            return 1UL
        } else {
            return 1UL + FfiConverterTypeTundraPrepareCallFfi.allocationSize(value)
        }
    }

    override fun write(value: TundraPrepareCallFfi?, buf: ByteBuffer) {
        if (value == null) {
            buf.put(0)
        } else {
            buf.put(1)
            FfiConverterTypeTundraPrepareCallFfi.write(value, buf)
        }
    }
}
