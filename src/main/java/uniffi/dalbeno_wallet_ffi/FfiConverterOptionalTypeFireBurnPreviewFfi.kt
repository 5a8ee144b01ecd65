/*
 * Stores a nullable FireBurnPreviewFfi in a buffer and reads it back. A one-byte presence tag
 * comes first: 0 means null, and 1 is followed by the inner converter's bytes.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterOptionalTypeFireBurnPreviewFfi: FfiConverterRustBuffer<FireBurnPreviewFfi?> {
    override fun read(buf: ByteBuffer): FireBurnPreviewFfi? {
        // Any tag byte other than 0 counts as present.
        if (buf.get().toInt() == 0) {
            return null
        }
        return FfiConverterTypeFireBurnPreviewFfi.read(buf)
    }

    override fun allocationSize(value: FireBurnPreviewFfi?): ULong {
        if (value == null) {
            return 1UL
        } else {
            return 1UL + FfiConverterTypeFireBurnPreviewFfi.allocationSize(value)
        }
    }

    override fun write(value: FireBurnPreviewFfi?, buf: ByteBuffer) {
        if (value == null) {
            buf.put(0)
        } else {
            buf.put(1)
            FfiConverterTypeFireBurnPreviewFfi.write(value, buf)
        }
    }
}
