/*
 * Converts ValueOutPricedFfi? to and from a byte buffer, with a presence byte of 0 or 1 preceding
 * the inner encoding from FfiConverterTypeValueOutPricedFfi.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterOptionalTypeValueOutPricedFfi: FfiConverterRustBuffer<ValueOutPricedFfi?> {
    override fun read(buf: ByteBuffer): ValueOutPricedFfi? {
        // The byte is consumed either way, so a null leaves the position one byte further on.
        if (buf.get().toInt() == 0) {
            return null
        }
        return FfiConverterTypeValueOutPricedFfi.read(buf)
    }

    override fun allocationSize(value: ValueOutPricedFfi?): ULong {
        if (value == null) {
            return 1UL
        } else {
            return 1UL + FfiConverterTypeValueOutPricedFfi.allocationSize(value)
        }
    }

    override fun write(value: ValueOutPricedFfi?, buf: ByteBuffer) {
        if (value == null) {
            buf.put(0)
        } else {
            buf.put(1)
            FfiConverterTypeValueOutPricedFfi.write(value, buf)
        }
    }
}
