/*
 * Converts a ChartSeries, a field name, a label, a yAxis value and an optional color, to and from
 * a byte buffer, with read consuming fields in the order write produces them.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

internal object FfiConverterTypeChartSeries: FfiConverterRustBuffer<ChartSeries> {
    override fun read(buf: ByteBuffer): ChartSeries {
        return ChartSeries(
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterUByte.read(buf),
            FfiConverterOptionalString.read(buf),
            )
    }

    /**
     * yAxis goes through the UByte converter in all three methods, so changing its type means
     * changing each of them together.
     */
    override fun allocationSize(value: ChartSeries) = (
            FfiConverterString.allocationSize(value.`field`) +
            FfiConverterString.allocationSize(value.`label`) +
            FfiConverterUByte.allocationSize(value.`yAxis`) +
            FfiConverterOptionalString.allocationSize(value.`color`)
    )

    override fun write(value: ChartSeries, buf: ByteBuffer) {
            FfiConverterString.write(value.`field`, buf)
            FfiConverterString.write(value.`label`, buf)
            FfiConverterUByte.write(value.`yAxis`, buf)
            FfiConverterOptionalString.write(value.`color`, buf)
    }
}
