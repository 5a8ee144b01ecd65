/*
 * Reads and writes a nullable SpendWaitFfi behind a leading flag byte. write, read and
 * allocationSize must all agree on that one extra byte.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterOptionalTypeSpendWaitFfi: FfiConverterRustBuffer<SpendWaitFfi?> {
    override fun read(buf: ByteBuffer): SpendWaitFfi? {
        if (buf.get().toInt() == 0) {
            return null
        }
        return FfiConverterTypeSpendWaitFfi.read(buf)
    }

    override fun allocationSize(value: SpendWaitFfi?): ULong {
        if (value == null) {
            return 1UL
        } else {
            return 1UL + FfiConverterTypeSpendWaitFfi.allocationSize(value)
        }
    }

    override fun write(value: SpendWaitFfi?, buf: ByteBuffer) {
        if (value == null) {
            buf.put(0)
        } else {
            // The flag goes in before the payload, since read consumes it first to decide whether
            // to parse anything further.
            buf.put(1)
            FfiConverterTypeSpendWaitFfi.write(value, buf)
        }
    }
}
