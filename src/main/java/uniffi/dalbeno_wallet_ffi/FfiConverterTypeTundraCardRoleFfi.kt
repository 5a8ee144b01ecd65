/*
 * Encodes TundraCardRoleFfi as a 4-byte integer equal to its ordinal plus one and decodes it the
 * same way, so the first constant is sent as 1.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeTundraCardRoleFfi: FfiConverterRustBuffer<TundraCardRoleFfi> {
    override fun read(buf: ByteBuffer): TundraCardRoleFfi {
        return try {
            // A stored value below 1 or above the constant count falls outside values(), and the
            // catch turns that into a RuntimeException.
            TundraCardRoleFfi.values()[buf.getInt() - 1]
        } catch (e: IndexOutOfBoundsException) {
            throw RuntimeException("invalid enum value, something is very wrong!!", e)
        }
    }

    override fun allocationSize(value: TundraCardRoleFfi) = 4UL

    override fun write(value: TundraCardRoleFfi, buf: ByteBuffer) {
        buf.putInt(value.ordinal + 1)
    }
}
