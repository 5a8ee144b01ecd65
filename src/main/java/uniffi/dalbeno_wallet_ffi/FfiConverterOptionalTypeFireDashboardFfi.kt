/*
 * Round-trips an optional FireDashboardFfi through a buffer: write puts a tag byte ahead of the
 * value's own encoding, and read consumes that tag before delegating.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterOptionalTypeFireDashboardFfi: FfiConverterRustBuffer<FireDashboardFfi?> {
    override fun read(buf: ByteBuffer): FireDashboardFfi? {
        if (buf.get().toInt() == 0) {
            return null
        }
        return FfiConverterTypeFireDashboardFfi.read(buf)
    }

    override fun allocationSize(value: FireDashboardFfi?): ULong {
        if (value == null) {
            return 1UL
        } else {
            // The size is the tag byte plus the payload, so a 40-byte payload reports 41; this
            // must match what write puts.
            return 1UL + FfiConverterTypeFireDashboardFfi.allocationSize(value)
        }
    }

    override fun write(value: FireDashboardFfi?, buf: ByteBuffer) {
        if (value == null) {
            buf.put(0)
        } else {
            buf.put(1)
            FfiConverterTypeFireDashboardFfi.write(value, buf)
        }
    }
}
