/*
 * Encodes FeeShortfallKindFfi as a 4-byte integer equal to its ordinal plus one, so the first
 * constant is sent as 1, and decodes it by removing that offset.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeFeeShortfallKindFfi: FfiConverterRustBuffer<FeeShortfallKindFfi> {
    override fun read(buf: ByteBuffer): FeeShortfallKindFfi = try {
        // A wire value of 0, or one above the number of constants, gives an out-of-range index,
        // which is rethrown as a RuntimeException.
        FeeShortfallKindFfi.values()[buf.getInt() - 1]
    } catch (e: IndexOutOfBoundsException) {
        throw RuntimeException("invalid enum value, something is very wrong!!", e)
    }

    override fun allocationSize(value: FeeShortfallKindFfi) = 4UL

    override fun write(value: FeeShortfallKindFfi, buf: ByteBuffer) {
        buf.putInt(value.ordinal + 1)
    }
}
