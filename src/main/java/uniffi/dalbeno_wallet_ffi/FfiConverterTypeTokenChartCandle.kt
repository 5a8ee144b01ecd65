/*
 * Serializes a TokenChartCandle as six doubles in a fixed order: a millisecond timestamp, then
 * open, high, low, close and volume. Nothing separates the fields, so read depends only on
 * position and must stay in step with write.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeTokenChartCandle: FfiConverterRustBuffer<TokenChartCandle> {
    override fun read(buf: ByteBuffer): TokenChartCandle {
        // The six reads are passed by position, so swapping two of them would silently exchange
        // values such as high and low rather than fail.
        return TokenChartCandle(
            FfiConverterDouble.read(buf),
            FfiConverterDouble.read(buf),
            FfiConverterDouble.read(buf),
            FfiConverterDouble.read(buf),
            FfiConverterDouble.read(buf),
            FfiConverterDouble.read(buf),
        )
    }

    override fun allocationSize(value: TokenChartCandle) = (
            FfiConverterDouble.allocationSize(value.timestampMs) +
            FfiConverterDouble.allocationSize(value.open) +
            FfiConverterDouble.allocationSize(value.high) +
            FfiConverterDouble.allocationSize(value.low) +
            FfiConverterDouble.allocationSize(value.close) +
            FfiConverterDouble.allocationSize(value.volume)
    )

    override fun write(value: TokenChartCandle, buf: ByteBuffer) {
            FfiConverterDouble.write(value.timestampMs, buf)
            FfiConverterDouble.write(value.open, buf)
            FfiConverterDouble.write(value.high, buf)
            FfiConverterDouble.write(value.low, buf)
            FfiConverterDouble.write(value.close, buf)
            FfiConverterDouble.write(value.volume, buf)
    }
}
