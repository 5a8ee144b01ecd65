/*
 * Writes TundraFeeModeFfi as a 4-byte Int equal to its ordinal plus one, and read indexes values()
 * with that Int minus one, so an Int of 0 or one that is too large throws.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeTundraFeeModeFfi: FfiConverterRustBuffer<TundraFeeModeFfi> {
    override fun read(buf: ByteBuffer) = try {
        TundraFeeModeFfi.values()[buf.getInt() - 1]
    } catch (e: IndexOutOfBoundsException) {
        throw RuntimeException("invalid enum value, something is very wrong!!", e)
    }

    override fun allocationSize(value: TundraFeeModeFfi) = 4UL

    override fun write(value: TundraFeeModeFfi, buf: ByteBuffer) {
        buf.putInt(value.ordinal + 1)
    }
}
