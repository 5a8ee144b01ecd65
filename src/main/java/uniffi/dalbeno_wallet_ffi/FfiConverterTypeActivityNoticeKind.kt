/*
 * Encodes ActivityNoticeKind as a four-byte integer holding its ordinal plus one.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeActivityNoticeKind: FfiConverterRustBuffer<ActivityNoticeKind> {
    override fun read(buf: ByteBuffer) = try {
        // A stored 1 selects the first constant; 0 or a value past the last constant lands outside
        // the array.
        ActivityNoticeKind.values()[buf.getInt() - 1]
    } catch (e: IndexOutOfBoundsException) {
        throw RuntimeException("invalid enum value, something is very wrong!!", e)
    }

    override fun allocationSize(value: ActivityNoticeKind) = 4UL

    override fun write(value: ActivityNoticeKind, buf: ByteBuffer) {
        buf.putInt(value.ordinal + 1)
    }
}
