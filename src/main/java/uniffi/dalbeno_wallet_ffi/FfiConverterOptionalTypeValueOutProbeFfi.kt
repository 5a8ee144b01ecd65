/*
 * Carries a possibly absent ValueOutProbeFfi across the buffer format by prefixing a 0 or 1 flag;
 * the value bytes come from FfiConverterTypeValueOutProbeFfi and appear only when the flag is 1.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterOptionalTypeValueOutProbeFfi: FfiConverterRustBuffer<ValueOutProbeFfi?> {
    override fun read(buf: ByteBuffer): ValueOutProbeFfi? {
        if (buf.get().toInt() == 0) {
            return null
        }
        return FfiConverterTypeValueOutProbeFfi.read(buf)
    }

    override fun allocationSize(value: ValueOutProbeFfi?): ULong {
        if (value == null) {
            return 1UL
        } else {
            return 1UL + FfiConverterTypeValueOutProbeFfi.allocationSize(value)
        }
    }

    override fun write(value: ValueOutProbeFfi?, buf: ByteBuffer) {
        // Nothing else is written for null.
        if (value == null) {
            buf.put(0)
        } else {
            buf.put(1)
            FfiConverterTypeValueOutProbeFfi.write(value, buf)
        }
    }
}
