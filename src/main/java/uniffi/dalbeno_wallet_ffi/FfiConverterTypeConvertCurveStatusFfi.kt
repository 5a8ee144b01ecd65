/*
 * Encodes ConvertCurveStatusFfi as a 4-byte int equal to its ordinal plus one, so the first
 * constant is written as 1. read reverses this and throws on 0 or out-of-range values.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeConvertCurveStatusFfi: FfiConverterRustBuffer<ConvertCurveStatusFfi> {
    override fun read(buf: ByteBuffer) = try {
        ConvertCurveStatusFfi.values()[buf.getInt() - 1]
    } catch (e: IndexOutOfBoundsException) {
        throw RuntimeException("invalid enum value, something is very wrong!!", e)
    }

    override fun allocationSize(value: ConvertCurveStatusFfi) = 4uL

    override fun write(value: ConvertCurveStatusFfi, buf: ByteBuffer) {
        buf.putInt(value.ordinal + 1)
    }
}
