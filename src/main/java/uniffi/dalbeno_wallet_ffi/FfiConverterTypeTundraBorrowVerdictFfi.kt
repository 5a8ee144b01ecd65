/*
 * Encodes TundraBorrowVerdictFfi in 4 bytes as its ordinal plus one, so reordering its constants
 * changes every tag.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeTundraBorrowVerdictFfi: FfiConverterRustBuffer<TundraBorrowVerdictFfi> {
    override fun read(buf: ByteBuffer) = try {
        // A tag of 0, a negative tag, or a tag past the last constant falls outside values() and
        // becomes a RuntimeException.
        TundraBorrowVerdictFfi.values()[buf.getInt() - 1]
    } catch (e: IndexOutOfBoundsException) {
        throw RuntimeException("invalid enum value, something is very wrong!!", e)
    }

    override fun allocationSize(value: TundraBorrowVerdictFfi) = 4UL

    override fun write(value: TundraBorrowVerdictFfi, buf: ByteBuffer) {
        buf.putInt(value.ordinal + 1)
    }
}
