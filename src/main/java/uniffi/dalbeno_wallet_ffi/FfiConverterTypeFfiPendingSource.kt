/*
 * Turns FfiPendingSource into one 4-byte int holding its ordinal plus one, and back; unknown
 * numbers raise a RuntimeException.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeFfiPendingSource: FfiConverterRustBuffer<FfiPendingSource> {
    override fun read(buf: ByteBuffer): FfiPendingSource {
        return try {
            // A stored 1 gives the first constant; 0 or anything past the last constant falls
            // outside values() and lands in the catch.
            FfiPendingSource.values()[buf.getInt() - 1]
        } catch (e: IndexOutOfBoundsException) {
            throw RuntimeException("invalid enum value, something is very wrong!!", e)
        }
    }

    override fun allocationSize(value: FfiPendingSource) = 4UL

    override fun write(value: FfiPendingSource, buf: ByteBuffer) {
        buf.putInt(value.ordinal + 1)
    }
}
