/*
 * Serializes an optional SignerStateFfi as a tag byte: 0 for null, 1 for present. After a 1, the
 * delegate converter handles the payload.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterOptionalTypeSignerStateFfi: FfiConverterRustBuffer<SignerStateFfi?> {
    override fun read(buf: ByteBuffer): SignerStateFfi? {
        if (buf.get().toInt() == 0) {
            return null
        }
        return FfiConverterTypeSignerStateFfi.read(buf)
    }

    override fun allocationSize(value: SignerStateFfi?): ULong {
        if (value == null) {
            return 1UL
        } else {
            // A present value costs its own encoded size plus one tag byte.
            return 1UL + FfiConverterTypeSignerStateFfi.allocationSize(value)
        }
    }

    override fun write(value: SignerStateFfi?, buf: ByteBuffer) {
        if (value == null) {
            buf.put(0)
        } else {
            buf.put(1)
            FfiConverterTypeSignerStateFfi.write(value, buf)
        }
    }
}
