/*
 * Encodes a StableToBtcLocalKind as a 4-byte integer equal to its ordinal plus one, and decodes it
 * by the reverse mapping.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeStableToBtcLocalKind: FfiConverterRustBuffer<StableToBtcLocalKind> {
    override fun read(buf: ByteBuffer) = try {
        // A stored 1 gives values()[0], while a stored 0 gives index -1 and is rethrown below.
        StableToBtcLocalKind.values()[buf.getInt() - 1]
    } catch (e: IndexOutOfBoundsException) {
        throw RuntimeException("invalid enum value, something is very wrong!!", e)
    }

    override fun allocationSize(value: StableToBtcLocalKind) = 4UL

    override fun write(value: StableToBtcLocalKind, buf: ByteBuffer) {
        buf.putInt(value.ordinal + 1)
    }
}
