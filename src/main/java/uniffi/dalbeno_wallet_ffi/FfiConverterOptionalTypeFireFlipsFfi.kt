/*
 * Converts FireFlipsFfi? to and from buffer bytes by putting a presence flag first; non-null
 * values are written and read through FfiConverterTypeFireFlipsFfi.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterOptionalTypeFireFlipsFfi: FfiConverterRustBuffer<FireFlipsFfi?> {
    override fun read(buf: ByteBuffer): FireFlipsFfi? {
        if (buf.get().toInt() == 0) {
            return null
        }
        return FfiConverterTypeFireFlipsFfi.read(buf)
    }

    override fun allocationSize(value: FireFlipsFfi?): ULong {
        if (value == null) {
            // A null costs only the flag byte, since write puts nothing after 0.
            return 1UL
        } else {
            return 1UL + FfiConverterTypeFireFlipsFfi.allocationSize(value)
        }
    }

    override fun write(value: FireFlipsFfi?, buf: ByteBuffer) {
        if (value == null) {
            buf.put(0)
        } else {
            buf.put(1)
            FfiConverterTypeFireFlipsFfi.write(value, buf)
        }
    }
}
