/*
 * Encodes ConvertFractalFlowFfi as its ordinal plus one in a 4-byte int. read subtracts one to
 * index values(), and an index below zero or past the last constant becomes a RuntimeException.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeConvertFractalFlowFfi: FfiConverterRustBuffer<ConvertFractalFlowFfi> {
    override fun read(buf: ByteBuffer) = try {
        ConvertFractalFlowFfi.values()[buf.getInt() - 1]
    } catch (e: IndexOutOfBoundsException) {
        throw RuntimeException("invalid enum value, something is very wrong!!", e)
    }

    override fun allocationSize(value: ConvertFractalFlowFfi) = 4uL

    override fun write(value: ConvertFractalFlowFfi, buf: ByteBuffer) {
        buf.putInt(value.ordinal + 1)
    }
}
