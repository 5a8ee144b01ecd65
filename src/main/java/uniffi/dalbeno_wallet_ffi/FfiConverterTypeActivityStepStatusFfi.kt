/*
 * Encodes ActivityStepStatusFfi as a four-byte integer holding its ordinal plus one.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeActivityStepStatusFfi: FfiConverterRustBuffer<ActivityStepStatusFfi> {
    override fun read(buf: ByteBuffer) = try {
        // Subtracting one restores the ordinal; a stored 0 gives index -1 and triggers the
        // IndexOutOfBoundsException caught below.
        ActivityStepStatusFfi.values()[buf.getInt() - 1]
    } catch (e: IndexOutOfBoundsException) {
        throw RuntimeException("invalid enum value, something is very wrong!!", e)
    }

    override fun allocationSize(value: ActivityStepStatusFfi) = 4UL

    override fun write(value: ActivityStepStatusFfi, buf: ByteBuffer) {
        buf.putInt(value.ordinal + 1)
    }
}
