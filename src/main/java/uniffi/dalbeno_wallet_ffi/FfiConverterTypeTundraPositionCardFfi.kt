/*
 * Serializes a position card as six consecutive fields: title text, a sequence of rows, health
 * display, release button, an optional release preparation call and an optional repay action.
 * read, allocationSize and write each walk the fields in this same order. Nothing in the buffer
 * marks where one field ends, so reordering or adding a field means changing all three together.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeTundraPositionCardFfi: FfiConverterRustBuffer<TundraPositionCardFfi> {
    override fun read(buf: ByteBuffer): TundraPositionCardFfi {
        return TundraPositionCardFfi(
            FfiConverterTypeTundraTextFfi.read(buf),
            FfiConverterSequenceTypeTundraRowFfi.read(buf),
            FfiConverterTypeTundraHealthDisplayFfi.read(buf),
            FfiConverterTypeTundraButtonFfi.read(buf),
            FfiConverterOptionalTypeTundraPrepareCallFfi.read(buf),
            FfiConverterOptionalTypeTundraPositionActionFfi.read(buf),
        )
    }

    override fun allocationSize(value: TundraPositionCardFfi) = (
            FfiConverterTypeTundraTextFfi.allocationSize(value.`title`) +
            FfiConverterSequenceTypeTundraRowFfi.allocationSize(value.`rows`) +
            FfiConverterTypeTundraHealthDisplayFfi.allocationSize(value.`health`) +
            FfiConverterTypeTundraButtonFfi.allocationSize(value.`release`) +
            FfiConverterOptionalTypeTundraPrepareCallFfi.allocationSize(value.`releasePrepare`) +
            FfiConverterOptionalTypeTundraPositionActionFfi.allocationSize(value.`repay`)
    )

    override fun write(value: TundraPositionCardFfi, buf: ByteBuffer) {
            FfiConverterTypeTundraTextFfi.write(value.`title`, buf)
            FfiConverterSequenceTypeTundraRowFfi.write(value.`rows`, buf)
            FfiConverterTypeTundraHealthDisplayFfi.write(value.`health`, buf)
            FfiConverterTypeTundraButtonFfi.write(value.`release`, buf)
            // Both trailing fields go through optional converters, so a card with a null
            // releasePrepare or repay still round-trips.
            FfiConverterOptionalTypeTundraPrepareCallFfi.write(value.`releasePrepare`, buf)
            FfiConverterOptionalTypeTundraPositionActionFfi.write(value.`repay`, buf)
    }
}
