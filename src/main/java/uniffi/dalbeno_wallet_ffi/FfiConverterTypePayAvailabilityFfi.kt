/*
 * Maps each PayAvailabilityFfi constant to a 4-byte int equal to its ordinal plus one, and back.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypePayAvailabilityFfi: FfiConverterRustBuffer<PayAvailabilityFfi> {
    override fun read(buf: ByteBuffer) = try {
        // An int of 1 gives the first constant; 0, a negative value or one above the constant
        // count becomes a RuntimeException.
        PayAvailabilityFfi.values()[buf.getInt() - 1]
    } catch (e: IndexOutOfBoundsException) {
        throw RuntimeException("invalid enum value, something is very wrong!!", e)
    }

    override fun allocationSize(value: PayAvailabilityFfi) = 4UL

    override fun write(value: PayAvailabilityFfi, buf: ByteBuffer) {
        buf.putInt(value.ordinal + 1)
    }
}
