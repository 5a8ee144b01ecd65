/*
 * Stores a TundraSingleModeFfi as a four-byte int of its ordinal plus one. read subtracts one and
 * indexes values(), so an unknown number fails with a RuntimeException.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeTundraSingleModeFfi: FfiConverterRustBuffer<TundraSingleModeFfi> {
    override fun read(buf: ByteBuffer) = try {
        // For example, the first constant is written as 1 and read back at index 0, while a stored
        // 0 would index -1 and throw.
        TundraSingleModeFfi.values()[buf.getInt() - 1]
    } catch (e: IndexOutOfBoundsException) {
        throw RuntimeException("invalid enum value, something is very wrong!!", e)
    }

    override fun allocationSize(value: TundraSingleModeFfi) = 4UL

    override fun write(value: TundraSingleModeFfi, buf: ByteBuffer) {
        buf.putInt(value.ordinal + 1)
    }
}
