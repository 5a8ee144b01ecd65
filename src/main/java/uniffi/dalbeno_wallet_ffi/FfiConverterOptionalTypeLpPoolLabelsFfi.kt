/*
 * Serializes LpPoolLabelsFfi? as a tag byte followed, for non-null values, by
 * FfiConverterTypeLpPoolLabelsFfi's encoding; read mirrors write, and allocationSize adds one byte
 * to the inner size.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterOptionalTypeLpPoolLabelsFfi: FfiConverterRustBuffer<LpPoolLabelsFfi?> {
    override fun read(buf: ByteBuffer): LpPoolLabelsFfi? {
        // Only a 0 tag yields null; any other byte leads to a full decode.
        if (buf.get().toInt() == 0) {
            return null
        }
        return FfiConverterTypeLpPoolLabelsFfi.read(buf)
    }

    override fun allocationSize(value: LpPoolLabelsFfi?): ULong {
        if (value == null) {
            return 1UL
        } else {
            return 1UL + FfiConverterTypeLpPoolLabelsFfi.allocationSize(value)
        }
    }

    override fun write(value: LpPoolLabelsFfi?, buf: ByteBuffer) {
        if (value == null) {
            buf.put(0)
        } else {
            buf.put(1)
            FfiConverterTypeLpPoolLabelsFfi.write(value, buf)
        }
    }
}
