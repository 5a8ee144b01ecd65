/*
 * Writes a TundraActionKindFfi as a 4-byte tag equal to its ordinal plus one, and reads such a tag
 * back into the matching constant.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeTundraActionKindFfi: FfiConverterRustBuffer<TundraActionKindFfi> {
    override fun read(buf: ByteBuffer) = try {
        // Tag 1 gives the first constant; a tag of 0 or past the last constant throws and is
        // rewrapped below.
        TundraActionKindFfi.values()[buf.getInt() - 1]
    } catch (e: IndexOutOfBoundsException) {
        throw RuntimeException("invalid enum value, something is very wrong!!", e)
    }

    override fun allocationSize(value: TundraActionKindFfi) = 4UL

    override fun write(value: TundraActionKindFfi, buf: ByteBuffer) {
        buf.putInt(value.ordinal + 1)
    }
}
