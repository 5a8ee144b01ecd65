/*
 * Gives nullable TundraSingleModeFfi values a buffer form: one flag byte, then the non-null
 * value's inner encoding. The reader consumes the flag first and only then delegates.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterOptionalTypeTundraSingleModeFfi: FfiConverterRustBuffer<TundraSingleModeFfi?> {
    override fun read(buf: ByteBuffer): TundraSingleModeFfi? {
        if (buf.get().toInt() == 0) {
            return null
        }
        return FfiConverterTypeTundraSingleModeFfi.read(buf)
    }

    override fun allocationSize(value: TundraSingleModeFfi?): ULong {
        if (value == null) {
            return 1UL
        } else {
            return 1UL + FfiConverterTypeTundraSingleModeFfi.allocationSize(value)
        }
    }

    override fun write(value: TundraSingleModeFfi?, buf: ByteBuffer) {
        // A null value writes just the 0 flag, which matches the 1-byte size that allocationSize
        // reports.
        if (value == null) {
            buf.put(0)
        } else {
            buf.put(1)
            FfiConverterTypeTundraSingleModeFfi.write(value, buf)
        }
    }
}
