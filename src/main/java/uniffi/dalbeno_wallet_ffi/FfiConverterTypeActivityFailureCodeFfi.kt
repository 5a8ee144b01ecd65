/*
 * Encodes the failure-code enum as a 4-byte int equal to its ordinal plus one, so the first
 * constant is 1. On read, 0 or a too-large int turns into a RuntimeException.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeActivityFailureCodeFfi: FfiConverterRustBuffer<ActivityFailureCodeFfi> {
    override fun read(buf: ByteBuffer) = try {
        ActivityFailureCodeFfi.values()[buf.getInt() - 1]
    } catch (e: IndexOutOfBoundsException) {
        throw RuntimeException("invalid enum value, something is very wrong!!", e)
    }

    override fun allocationSize(value: ActivityFailureCodeFfi) = 4UL

    override fun write(value: ActivityFailureCodeFfi, buf: ByteBuffer) {
        buf.putInt(value.ordinal + 1)
    }
}
