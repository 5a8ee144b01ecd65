/*
 * Converts List<ChartSeries> to and from a buffer as an Int count followed by each series in
 * order. allocationSize must equal the bytes that write produces, so callers can size the buffer
 * before writing.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

object FfiConverterSequenceTypeChartSeries : FfiConverterRustBuffer<List<ChartSeries>> {
    override fun allocationSize(value: List<ChartSeries>): ULong {
        val sizeForLength = 4UL
        val sizeForItems = value.sumOf { FfiConverterTypeChartSeries.allocationSize(it) }
        return sizeForLength + sizeForItems
    }

    override fun read(buf: ByteBuffer): List<ChartSeries> {
        val len = buf.getInt()
        // A negative count read from the buffer makes the List constructor throw
        // IllegalArgumentException.
        return List<ChartSeries>(len) {
            FfiConverterTypeChartSeries.read(buf)
        }
    }

    override fun write(value: List<ChartSeries>, buf: ByteBuffer) {
        buf.putInt(value.size)
        value.forEach {
            FfiConverterTypeChartSeries.write(it, buf)
        }
    }
}
