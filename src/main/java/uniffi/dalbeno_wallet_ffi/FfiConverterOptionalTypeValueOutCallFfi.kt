/*
 * Wraps FfiConverterTypeValueOutCallFfi to carry a nullable ValueOutCallFfi: write emits 0 for
 * null, or 1 plus the value, and read reverses that, so a round trip keeps null distinct from any
 * value.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterOptionalTypeValueOutCallFfi: FfiConverterRustBuffer<ValueOutCallFfi?> {
    override fun read(buf: ByteBuffer): ValueOutCallFfi? {
        // Only a zero tag yields null.
        if (buf.get().toInt() == 0) {
            return null
        }
        return FfiConverterTypeValueOutCallFfi.read(buf)
    }

    override fun allocationSize(value: ValueOutCallFfi?): ULong {
        if (value == null) {
            return 1UL
        } else {
            return 1UL + FfiConverterTypeValueOutCallFfi.allocationSize(value)
        }
    }

    override fun write(value: ValueOutCallFfi?, buf: ByteBuffer) {
        if (value == null) {
            buf.put(0)
        } else {
            buf.put(1)
            FfiConverterTypeValueOutCallFfi.write(value, buf)
        }
    }
}
