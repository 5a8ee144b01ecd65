/*
 * Encodes TundraChipKindFfi as a 4-byte integer equal to its ordinal plus one and decodes it the
 * same way. Reordering the constants changes their encoded numbers.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeTundraChipKindFfi: FfiConverterRustBuffer<TundraChipKindFfi> {
    override fun read(buf: ByteBuffer): TundraChipKindFfi {
        return try {
            // The value 0, a negative value or one above the constant count indexes outside
            // values() and is rethrown below.
            TundraChipKindFfi.values()[buf.getInt() - 1]
        } catch (e: IndexOutOfBoundsException) {
            throw RuntimeException("invalid enum value, something is very wrong!!", e)
        }
    }

    override fun allocationSize(value: TundraChipKindFfi) = 4UL

    override fun write(value: TundraChipKindFfi, buf: ByteBuffer) {
        buf.putInt(value.ordinal + 1)
    }
}
