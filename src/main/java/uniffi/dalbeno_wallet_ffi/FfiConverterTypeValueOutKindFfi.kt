/*
 * Maps ValueOutKindFfi to a 4-byte int equal to its ordinal plus one, so the first constant is 1,
 * and maps it back.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

object FfiConverterTypeValueOutKindFfi: FfiConverterRustBuffer<ValueOutKindFfi> {
    override fun read(buf: ByteBuffer) = try {
        // An incoming 0, or a value above the constant count, falls outside the array and is
        // rethrown as a RuntimeException.
        ValueOutKindFfi.values()[buf.getInt() - 1]
    } catch (e: IndexOutOfBoundsException) {
        throw RuntimeException("invalid enum value, something is very wrong!!", e)
    }

    override fun allocationSize(value: ValueOutKindFfi) = 4UL

    override fun write(value: ValueOutKindFfi, buf: ByteBuffer) {
        buf.putInt(value.ordinal + 1)
    }
}
