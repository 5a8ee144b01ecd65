/*
 * Converts a list of TokenChartCandle to and from a byte buffer. The layout is a 4-byte count,
 * then each candle as FfiConverterTypeTokenChartCandle encodes it, and allocationSize predicts the
 * total length.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterSequenceTypeTokenChartCandle: FfiConverterRustBuffer<List<TokenChartCandle>> {
    override fun read(buf: ByteBuffer): List<TokenChartCandle> {
        val len = buf.getInt()
        return List<TokenChartCandle>(len) {
            FfiConverterTypeTokenChartCandle.read(buf)
        }
    }

    override fun allocationSize(value: List<TokenChartCandle>): ULong {
        val sizeForLength = 4UL
        // If two candles each needed 24 bytes, the total would be 4 + 48 = 52 bytes; an empty list
        // needs only the 4 bytes for its count.
        val sizeForItems = value.map { FfiConverterTypeTokenChartCandle.allocationSize(it) }.sum()
        return sizeForLength + sizeForItems
    }

    override fun write(value: List<TokenChartCandle>, buf: ByteBuffer) {
        buf.putInt(value.size)
        value.forEach {
            FfiConverterTypeTokenChartCandle.write(it, buf)
        }
    }
}
