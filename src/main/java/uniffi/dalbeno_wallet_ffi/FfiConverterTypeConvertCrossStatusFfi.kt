/*
 * Stores a ConvertCrossStatusFfi as a 4-byte int equal to its ordinal plus one, so reordering the
 * constants changes what each stored number means.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeConvertCrossStatusFfi: FfiConverterRustBuffer<ConvertCrossStatusFfi> {
    override fun read(buf: ByteBuffer) = try {
        // A stored 1 gives the first constant, while 0 or numbers past the last constant throw a
        // RuntimeException.
        ConvertCrossStatusFfi.values()[buf.getInt() - 1]
    } catch (e: IndexOutOfBoundsException) {
        throw RuntimeException("invalid enum value, something is very wrong!!", e)
    }

    override fun allocationSize(value: ConvertCrossStatusFfi) = 4UL

    override fun write(value: ConvertCrossStatusFfi, buf: ByteBuffer) {
        buf.putInt(value.ordinal + 1)
    }
}
