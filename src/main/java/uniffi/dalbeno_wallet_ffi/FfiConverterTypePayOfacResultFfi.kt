/*
 * Encodes each PayOfacResultFfi variant as one four-byte integer, so allocationSize is always 4.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypePayOfacResultFfi: FfiConverterRustBuffer<PayOfacResultFfi> {
    // Variants are numbered from 1 on the wire.
    override fun read(buf: ByteBuffer) = try {
        // getInt consumes four bytes. A tag outside 1 through the variant count gives a bad index,
        // which is rethrown as a RuntimeException.
        PayOfacResultFfi.values()[buf.getInt() - 1]
    } catch (e: IndexOutOfBoundsException) {
        throw RuntimeException("invalid enum value, something is very wrong!!", e)
    }

    override fun allocationSize(value: PayOfacResultFfi) = 4UL

    override fun write(value: PayOfacResultFfi, buf: ByteBuffer) {
        buf.putInt(value.ordinal + 1)
    }
}
