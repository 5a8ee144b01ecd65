/*
 * Serializes ValueOutQuoteFfi? as a flag byte plus, when set, the FfiConverterTypeValueOutQuoteFfi
 * encoding; write and allocationSize branch the same way on null, so the reserved size matches
 * what is written.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterOptionalTypeValueOutQuoteFfi: FfiConverterRustBuffer<ValueOutQuoteFfi?> {
    override fun read(buf: ByteBuffer): ValueOutQuoteFfi? {
        if (buf.get().toInt() == 0) {
            return null
        }
        return FfiConverterTypeValueOutQuoteFfi.read(buf)
    }

    override fun allocationSize(value: ValueOutQuoteFfi?): ULong {
        if (value == null) {
            return 1UL
        } else {
            // For instance, an inner size of 24 gives 25.
            return 1UL + FfiConverterTypeValueOutQuoteFfi.allocationSize(value)
        }
    }

    override fun write(value: ValueOutQuoteFfi?, buf: ByteBuffer) {
        if (value == null) {
            buf.put(0)
        } else {
            buf.put(1)
            FfiConverterTypeValueOutQuoteFfi.write(value, buf)
        }
    }
}
