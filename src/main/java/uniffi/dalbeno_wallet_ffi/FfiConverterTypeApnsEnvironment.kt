/*
 * Maps the ApnsEnvironment enum to a 4-byte integer holding its ordinal plus one, and back.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeApnsEnvironment: FfiConverterRustBuffer<ApnsEnvironment> {
    override fun read(buf: ByteBuffer) = try {
        // Minus one gives the zero-based index, so 1 is the first constant; 0 or too large a value
        // becomes a RuntimeException.
        ApnsEnvironment.values()[buf.getInt() - 1]
    } catch (e: IndexOutOfBoundsException) {
        throw RuntimeException("invalid enum value, something is very wrong!!", e)
    }

    override fun allocationSize(value: ApnsEnvironment) = 4UL

    override fun write(value: ApnsEnvironment, buf: ByteBuffer) {
        buf.putInt(value.ordinal + 1)
    }
}
