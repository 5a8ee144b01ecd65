/*
 * Stores a TundraSecondaryKind as a four-byte int equal to its ordinal plus one, and read maps
 * that number back by subtracting one.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeTundraSecondaryKind: FfiConverterRustBuffer<TundraSecondaryKind> {
    override fun read(buf: ByteBuffer) = try {
        TundraSecondaryKind.values()[buf.getInt() - 1]
    } catch (e: IndexOutOfBoundsException) {
        // A stored 0, or a number above the count of constants, gives an index outside values()
        // and ends up here.
        throw RuntimeException("invalid enum value, something is very wrong!!", e)
    }

    override fun allocationSize(value: TundraSecondaryKind) = 4UL

    override fun write(value: TundraSecondaryKind, buf: ByteBuffer) {
        buf.putInt(value.ordinal + 1)
    }
}
