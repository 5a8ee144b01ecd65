/*
 * Maps TundraTextSlotFfi constants to fixed 4-byte integers.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeTundraTextSlotFfi: FfiConverterRustBuffer<TundraTextSlotFfi> {
    override fun read(buf: ByteBuffer) = try {
        // Stored values are the ordinal plus one, so 1 decodes to the first constant; 0 or any
        // value past the last constant is rethrown as an error.
        TundraTextSlotFfi.values()[buf.getInt() - 1]
    } catch (e: IndexOutOfBoundsException) {
        throw RuntimeException("invalid enum value, something is very wrong!!", e)
    }

    override fun allocationSize(value: TundraTextSlotFfi) = 4uL

    override fun write(value: TundraTextSlotFfi, buf: ByteBuffer) {
        buf.putInt(value.ordinal + 1)
    }
}
