/*
 * Encodes ExternalDirectionFfi as a 4-byte integer equal to its ordinal plus one.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeExternalDirectionFfi: FfiConverterRustBuffer<ExternalDirectionFfi> {
    override fun read(buf: ByteBuffer) = try {
        // A stored 0, or any value above the constant count, indexes outside values() and becomes
        // a RuntimeException.
        ExternalDirectionFfi.values()[buf.getInt() - 1]
    } catch (e: IndexOutOfBoundsException) {
        throw RuntimeException("invalid enum value, something is very wrong!!", e)
    }

    override fun allocationSize(value: ExternalDirectionFfi) = 4UL

    override fun write(value: ExternalDirectionFfi, buf: ByteBuffer) {
        buf.putInt(value.ordinal + 1)
    }
}
