/*
 * Stores a TundraBandFfi as a fixed 4-byte tag of its ordinal plus one, so the third constant is
 * written as 3; read reverses this and rejects out-of-range tags.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeTundraBandFfi: FfiConverterRustBuffer<TundraBandFfi> {
    override fun read(buf: ByteBuffer) = try {
        TundraBandFfi.values()[buf.getInt() - 1]
    } catch (e: IndexOutOfBoundsException) {
        throw RuntimeException("invalid enum value, something is very wrong!!", e)
    }

    override fun allocationSize(value: TundraBandFfi) = 4UL

    override fun write(value: TundraBandFfi, buf: ByteBuffer) {
        buf.putInt(value.ordinal + 1)
    }
}
