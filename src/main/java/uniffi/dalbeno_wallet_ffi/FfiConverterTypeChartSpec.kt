/*
 * Serializes a ChartSpec as a chart type, four optional strings, a list of ChartSeries, two
 * booleans and three more optional strings, in that fixed order. The chart type is delegated to
 * FfiConverterTypeChartType and the list to FfiConverterSequenceTypeChartSeries, so each series'
 * own encoding sits nested inside a ChartSpec's bytes. Read, allocationSize and write walk the
 * same eleven fields in step.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

internal object FfiConverterTypeChartSpec: FfiConverterRustBuffer<ChartSpec> {
    override fun read(buf: ByteBuffer): ChartSpec {
        // The eleven values are positional, and nine of them are optional strings or booleans, so
        // a reordering here would still decode but put titles, URLs, labels or flags into the
        // wrong fields.
        return ChartSpec(
            FfiConverterTypeChartType.read(buf),
            FfiConverterOptionalString.read(buf),
            FfiConverterOptionalString.read(buf),
            FfiConverterOptionalString.read(buf),
            FfiConverterOptionalString.read(buf),
            FfiConverterSequenceTypeChartSeries.read(buf),
            FfiConverterBoolean.read(buf),
            FfiConverterBoolean.read(buf),
            FfiConverterOptionalString.read(buf),
            FfiConverterOptionalString.read(buf),
            FfiConverterOptionalString.read(buf),
            )
    }

    override fun allocationSize(value: ChartSpec) = (
            FfiConverterTypeChartType.allocationSize(value.`chartType`) +
            FfiConverterOptionalString.allocationSize(value.`title`) +
            FfiConverterOptionalString.allocationSize(value.`dataUrl`) +
            FfiConverterOptionalString.allocationSize(value.`dataFormat`) +
            FfiConverterOptionalString.allocationSize(value.`xField`) +
            FfiConverterSequenceTypeChartSeries.allocationSize(value.`series`) +
            FfiConverterBoolean.allocationSize(value.`stacked`) +
            FfiConverterBoolean.allocationSize(value.`legend`) +
            FfiConverterOptionalString.allocationSize(value.`yLabel`) +
            FfiConverterOptionalString.allocationSize(value.`y2Label`) +
            FfiConverterOptionalString.allocationSize(value.`inlineRows`)
    )

    override fun write(value: ChartSpec, buf: ByteBuffer) {
            FfiConverterTypeChartType.write(value.`chartType`, buf)
            FfiConverterOptionalString.write(value.`title`, buf)
            FfiConverterOptionalString.write(value.`dataUrl`, buf)
            FfiConverterOptionalString.write(value.`dataFormat`, buf)
            FfiConverterOptionalString.write(value.`xField`, buf)
            FfiConverterSequenceTypeChartSeries.write(value.`series`, buf)
            // stacked precedes legend; both are booleans, so only this order tells them apart.
            FfiConverterBoolean.write(value.`stacked`, buf)
            FfiConverterBoolean.write(value.`legend`, buf)
            FfiConverterOptionalString.write(value.`yLabel`, buf)
            FfiConverterOptionalString.write(value.`y2Label`, buf)
            FfiConverterOptionalString.write(value.`inlineRows`, buf)
    }
}
