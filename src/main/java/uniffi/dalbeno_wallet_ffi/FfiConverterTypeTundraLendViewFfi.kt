/*
 * Encodes a TundraLendViewFfi entry as a 4-byte Int equal to its ordinal plus one, so the first
 * entry is 1.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeTundraLendViewFfi: FfiConverterRustBuffer<TundraLendViewFfi> {
    override fun read(buf: ByteBuffer) = try {
        // A tag of 0, or one above the entry count, falls outside values() and fails.
        TundraLendViewFfi.values()[buf.getInt() - 1]
    } catch (e: IndexOutOfBoundsException) {
        throw RuntimeException("invalid enum value, something is very wrong!!", e)
    }

    override fun allocationSize(value: TundraLendViewFfi) = 4UL

    override fun write(value: TundraLendViewFfi, buf: ByteBuffer) {
        buf.putInt(value.ordinal + 1)
    }
}
