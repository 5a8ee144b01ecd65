/*
 * Encodes ActivityVenueFfi as a four-byte integer: write stores ordinal plus one and read
 * subtracts one before indexing values(), so an out-of-range value becomes a RuntimeException.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeActivityVenueFfi: FfiConverterRustBuffer<ActivityVenueFfi> {
    override fun read(buf: ByteBuffer) = try {
        ActivityVenueFfi.values()[buf.getInt() - 1]
    } catch (e: IndexOutOfBoundsException) {
        throw RuntimeException("invalid enum value, something is very wrong!!", e)
    }

    override fun allocationSize(value: ActivityVenueFfi) = 4UL

    override fun write(value: ActivityVenueFfi, buf: ByteBuffer) {
        buf.putInt(value.ordinal + 1)
    }
}
