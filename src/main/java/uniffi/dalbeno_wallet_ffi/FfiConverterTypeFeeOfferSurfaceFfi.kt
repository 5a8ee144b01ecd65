/*
 * Encodes FeeOfferSurfaceFfi as a 4-byte ordinal plus one; read subtracts one, so 0, or a value
 * past the last constant, indexes outside values() and is rethrown as a RuntimeException.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeFeeOfferSurfaceFfi: FfiConverterRustBuffer<FeeOfferSurfaceFfi> {
    override fun read(buf: ByteBuffer) = try {
        FeeOfferSurfaceFfi.values()[buf.getInt() - 1]
    } catch (e: IndexOutOfBoundsException) {
        throw RuntimeException("invalid enum value, something is very wrong!!", e)
    }

    override fun allocationSize(value: FeeOfferSurfaceFfi) = 4UL

    override fun write(value: FeeOfferSurfaceFfi, buf: ByteBuffer) {
        buf.putInt(value.ordinal + 1)
    }
}
