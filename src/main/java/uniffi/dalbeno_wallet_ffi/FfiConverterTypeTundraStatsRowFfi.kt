/*
 * Serializes a TundraStatsRowFfi field by field: a market id string, a title text, a sequence of
 * rows, the selected and enabled flags, and an optional error text. read, write and allocationSize
 * walk these six fields in the same order, and that shared order is the only thing that keeps the
 * decoded values aligned.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeTundraStatsRowFfi: FfiConverterRustBuffer<TundraStatsRowFfi> {
    override fun read(buf: ByteBuffer): TundraStatsRowFfi {
        return TundraStatsRowFfi(
            FfiConverterString.read(buf),
            FfiConverterTypeTundraTextFfi.read(buf),
            FfiConverterSequenceTypeTundraRowFfi.read(buf),
            FfiConverterBoolean.read(buf),
            FfiConverterBoolean.read(buf),
            FfiConverterOptionalTypeTundraTextFfi.read(buf),
        )
    }

    override fun allocationSize(value: TundraStatsRowFfi): ULong = (
            FfiConverterString.allocationSize(value.marketId) +
            FfiConverterTypeTundraTextFfi.allocationSize(value.title) +
            FfiConverterSequenceTypeTundraRowFfi.allocationSize(value.rows) +
            FfiConverterBoolean.allocationSize(value.selected) +
            FfiConverterBoolean.allocationSize(value.enabled) +
            FfiConverterOptionalTypeTundraTextFfi.allocationSize(value.error)
    )

    override fun write(value: TundraStatsRowFfi, buf: ByteBuffer) {
        FfiConverterString.write(value.marketId, buf)
        FfiConverterTypeTundraTextFfi.write(value.title, buf)
        FfiConverterSequenceTypeTundraRowFfi.write(value.rows, buf)
        // selected and enabled share the boolean converter. Swapping them here without the same
        // change in read would still parse, but it would exchange their values without any error.
        FfiConverterBoolean.write(value.selected, buf)
        FfiConverterBoolean.write(value.enabled, buf)
        FfiConverterOptionalTypeTundraTextFfi.write(value.error, buf)
    }
}
