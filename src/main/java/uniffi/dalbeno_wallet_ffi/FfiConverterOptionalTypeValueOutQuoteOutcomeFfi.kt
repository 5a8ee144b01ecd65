/*
 * Reads, sizes and writes a nullable ValueOutQuoteOutcomeFfi with a one-byte presence marker ahead
 * of the FfiConverterTypeValueOutQuoteOutcomeFfi encoding, which lets null travel in the same
 * buffer as real values.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterOptionalTypeValueOutQuoteOutcomeFfi: FfiConverterRustBuffer<ValueOutQuoteOutcomeFfi?> {
    override fun read(buf: ByteBuffer): ValueOutQuoteOutcomeFfi? {
        if (buf.get().toInt() == 0) {
            return null
        }
        return FfiConverterTypeValueOutQuoteOutcomeFfi.read(buf)
    }

    override fun allocationSize(value: ValueOutQuoteOutcomeFfi?): ULong {
        if (value == null) {
            return 1UL
        } else {
            return 1UL + FfiConverterTypeValueOutQuoteOutcomeFfi.allocationSize(value)
        }
    }

    override fun write(value: ValueOutQuoteOutcomeFfi?, buf: ByteBuffer) {
        if (value == null) {
            buf.put(0)
        } else {
            buf.put(1)
            // The payload follows the 1 directly, and this converter adds no length prefix.
            FfiConverterTypeValueOutQuoteOutcomeFfi.write(value, buf)
        }
    }
}
