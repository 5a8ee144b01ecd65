/*
 * Reads and writes a ValueInPrepareFfi that may be null, prefixing it with a presence byte; that
 * byte is written and consumed before the payload, so the wrapped converter always starts at the
 * value itself.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterOptionalTypeValueInPrepareFfi: FfiConverterRustBuffer<ValueInPrepareFfi?> {
    override fun read(buf: ByteBuffer): ValueInPrepareFfi? {
        if (buf.get().toInt() == 0) {
            return null
        }
        return FfiConverterTypeValueInPrepareFfi.read(buf)
    }

    override fun allocationSize(value: ValueInPrepareFfi?): ULong {
        if (value == null) {
            // A null value still costs the tag byte.
            return 1UL
        } else {
            return 1UL + FfiConverterTypeValueInPrepareFfi.allocationSize(value)
        }
    }

    override fun write(value: ValueInPrepareFfi?, buf: ByteBuffer) {
        if (value == null) {
            buf.put(0)
        } else {
            buf.put(1)
            FfiConverterTypeValueInPrepareFfi.write(value, buf)
        }
    }
}
