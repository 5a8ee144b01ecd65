/*
 * Encodes a TundraHealthKindFfi entry as a 4-byte Int equal to its ordinal plus one, so the first
 * entry is 1.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeTundraHealthKindFfi: FfiConverterRustBuffer<TundraHealthKindFfi> {
    override fun read(buf: ByteBuffer) = try {
        // A tag of 0, or one above the entry count, falls outside values() and fails.
        TundraHealthKindFfi.values()[buf.getInt() - 1]
    } catch (e: IndexOutOfBoundsException) {
        throw RuntimeException("invalid enum value, something is very wrong!!", e)
    }

    override fun allocationSize(value: TundraHealthKindFfi) = 4UL

    override fun write(value: TundraHealthKindFfi, buf: ByteBuffer) {
        buf.putInt(value.ordinal + 1)
    }
}
