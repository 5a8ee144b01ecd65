/*
 * Encodes KnownProxyFfi? with a presence byte ahead of the value's own encoding, and decodes it by
 * checking that byte before calling FfiConverterTypeKnownProxyFfi.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterOptionalTypeKnownProxyFfi: FfiConverterRustBuffer<KnownProxyFfi?> {
    override fun read(buf: ByteBuffer): KnownProxyFfi? {
        if (buf.get().toInt() == 0) {
            return null
        }
        return FfiConverterTypeKnownProxyFfi.read(buf)
    }

    override fun allocationSize(value: KnownProxyFfi?): ULong {
        if (value == null) {
            return 1UL
        } else {
            return 1UL + FfiConverterTypeKnownProxyFfi.allocationSize(value)
        }
    }

    override fun write(value: KnownProxyFfi?, buf: ByteBuffer) {
        if (value == null) {
            // Null is written as the single byte 0, matching the size of 1.
            buf.put(0)
        } else {
            buf.put(1)
            FfiConverterTypeKnownProxyFfi.write(value, buf)
        }
    }
}
