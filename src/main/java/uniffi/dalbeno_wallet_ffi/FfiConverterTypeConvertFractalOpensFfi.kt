/*
 * Maps ConvertFractalOpensFfi to a 4-byte int of ordinal plus one, so the second constant is
 * written as 2 and reordering constants changes every encoded value. read rejects 0 or values that
 * are too large.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeConvertFractalOpensFfi: FfiConverterRustBuffer<ConvertFractalOpensFfi> {
    override fun read(buf: ByteBuffer) = try {
        ConvertFractalOpensFfi.values()[buf.getInt() - 1]
    } catch (e: IndexOutOfBoundsException) {
        throw RuntimeException("invalid enum value, something is very wrong!!", e)
    }

    override fun allocationSize(value: ConvertFractalOpensFfi) = 4uL

    override fun write(value: ConvertFractalOpensFfi, buf: ByteBuffer) {
        buf.putInt(value.ordinal + 1)
    }
}
