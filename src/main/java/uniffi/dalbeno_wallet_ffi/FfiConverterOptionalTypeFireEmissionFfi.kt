/*
 * Handles a nullable FireEmissionFfi in a buffer: a leading byte marks absence (0) or presence
 * (1), and only a present value's bytes follow.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterOptionalTypeFireEmissionFfi: FfiConverterRustBuffer<FireEmissionFfi?> {
    override fun read(buf: ByteBuffer): FireEmissionFfi? {
        if (buf.get().toInt() == 0) {
            return null
        }
        // The tag is already consumed here, so the inner reader starts at the payload.
        return FfiConverterTypeFireEmissionFfi.read(buf)
    }

    override fun allocationSize(value: FireEmissionFfi?): ULong {
        if (value == null) {
            return 1UL
        } else {
            return 1UL + FfiConverterTypeFireEmissionFfi.allocationSize(value)
        }
    }

    override fun write(value: FireEmissionFfi?, buf: ByteBuffer) {
        if (value == null) {
            buf.put(0)
        } else {
            buf.put(1)
            FfiConverterTypeFireEmissionFfi.write(value, buf)
        }
    }
}
