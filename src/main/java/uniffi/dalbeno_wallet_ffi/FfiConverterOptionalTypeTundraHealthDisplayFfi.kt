/*
 * Encodes a nullable TundraHealthDisplayFfi as a one-byte presence tag, followed by the value's
 * own encoding when it is present. The read, allocationSize and write methods must agree on this
 * layout so that the reported sizes match the bytes written.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterOptionalTypeTundraHealthDisplayFfi: FfiConverterRustBuffer<TundraHealthDisplayFfi?> {
    override fun read(buf: ByteBuffer): TundraHealthDisplayFfi? {
        // Any nonzero tag counts as present, although write only ever emits 1.
        if (buf.get().toInt() == 0) {
            return null
        }
        return FfiConverterTypeTundraHealthDisplayFfi.read(buf)
    }

    override fun allocationSize(value: TundraHealthDisplayFfi?): ULong {
        if (value == null) {
            return 1UL
        } else {
            return 1UL + FfiConverterTypeTundraHealthDisplayFfi.allocationSize(value)
        }
    }

    override fun write(value: TundraHealthDisplayFfi?, buf: ByteBuffer) {
        if (value == null) {
            buf.put(0)
        } else {
            buf.put(1)
            FfiConverterTypeTundraHealthDisplayFfi.write(value, buf)
        }
    }
}
