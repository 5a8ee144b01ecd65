/*
 * Encodes a ChartType as a 4-byte int holding its ordinal plus one.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

internal object FfiConverterTypeChartType: FfiConverterRustBuffer<ChartType> {
    override fun read(buf: ByteBuffer) = try {
        // A wire value of 1 selects the first constant; 0 or a value past the last constant throws
        // and is rewrapped.
        ChartType.values()[buf.getInt() - 1]
    } catch (e: IndexOutOfBoundsException) {
        throw RuntimeException("invalid enum value, something is very wrong!!", e)
    }

    override fun allocationSize(value: ChartType) = 4UL

    override fun write(value: ChartType, buf: ByteBuffer) {
        buf.putInt(value.ordinal + 1)
    }
}
