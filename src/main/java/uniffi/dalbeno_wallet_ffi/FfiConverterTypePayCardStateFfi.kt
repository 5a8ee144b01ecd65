/*
 * Encodes each PayCardStateFfi variant as one four-byte integer, which is why allocationSize is a
 * constant 4.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypePayCardStateFfi: FfiConverterRustBuffer<PayCardStateFfi> {
    // Variants are numbered from 1 on the wire.
    override fun read(buf: ByteBuffer) = try {
        // Wire value 1 selects the first variant. A value of 0, or one past the last variant,
        // gives a bad index and is rethrown as a RuntimeException.
        PayCardStateFfi.values()[buf.getInt() - 1]
    } catch (e: IndexOutOfBoundsException) {
        throw RuntimeException("invalid enum value, something is very wrong!!", e)
    }

    override fun allocationSize(value: PayCardStateFfi) = 4UL

    override fun write(value: PayCardStateFfi, buf: ByteBuffer) {
        buf.putInt(value.ordinal + 1)
    }
}
