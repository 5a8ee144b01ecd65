/*
 * Handles an optional ValueOutEthCardFfi for the buffer format: a single flag byte, then, only for
 * a non-null value, the bytes from FfiConverterTypeValueOutEthCardFfi.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterOptionalTypeValueOutEthCardFfi: FfiConverterRustBuffer<ValueOutEthCardFfi?> {
    override fun read(buf: ByteBuffer): ValueOutEthCardFfi? {
        if (buf.get().toInt() == 0) {
            return null
        }
        // A non-null read advances the buffer by one byte plus whatever the inner converter
        // consumes.
        return FfiConverterTypeValueOutEthCardFfi.read(buf)
    }

    override fun allocationSize(value: ValueOutEthCardFfi?): ULong {
        if (value == null) {
            return 1UL
        } else {
            return 1UL + FfiConverterTypeValueOutEthCardFfi.allocationSize(value)
        }
    }

    override fun write(value: ValueOutEthCardFfi?, buf: ByteBuffer) {
        if (value == null) {
            buf.put(0)
        } else {
            buf.put(1)
            FfiConverterTypeValueOutEthCardFfi.write(value, buf)
        }
    }
}
