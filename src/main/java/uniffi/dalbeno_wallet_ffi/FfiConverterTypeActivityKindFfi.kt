/*
 * Maps the activity-kind enum to and from a 4-byte int equal to its ordinal plus one. Reading 0,
 * or a number above the constant count, throws RuntimeException.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeActivityKindFfi: FfiConverterRustBuffer<ActivityKindFfi> {
    override fun read(buf: ByteBuffer) = try {
        ActivityKindFfi.values()[buf.getInt() - 1]
    } catch (e: IndexOutOfBoundsException) {
        throw RuntimeException("invalid enum value, something is very wrong!!", e)
    }

    override fun allocationSize(value: ActivityKindFfi) = 4UL

    override fun write(value: ActivityKindFfi, buf: ByteBuffer) {
        buf.putInt(value.ordinal + 1)
    }
}
