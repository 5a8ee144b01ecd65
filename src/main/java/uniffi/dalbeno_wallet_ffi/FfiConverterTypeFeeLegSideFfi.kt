/*
 * Maps FeeLegSideFfi constants to 4-byte Ints offset by one, so ordinal 0 is written as 1 and read
 * back from 1.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeFeeLegSideFfi: FfiConverterRustBuffer<FeeLegSideFfi> {
    override fun read(buf: ByteBuffer) = try {
        // A wire value of 0, or one above the number of constants, indexes outside values() and is
        // rethrown as a RuntimeException.
        FeeLegSideFfi.values()[buf.getInt() - 1]
    } catch (e: IndexOutOfBoundsException) {
        throw RuntimeException("invalid enum value, something is very wrong!!", e)
    }

    override fun allocationSize(value: FeeLegSideFfi) = 4.toULong()

    override fun write(value: FeeLegSideFfi, buf: ByteBuffer) {
        buf.putInt(value.ordinal + 1)
    }
}
