/*
 * Converts the whole TundraScreenFfi by handing each of its nineteen fields, in a fixed order, to
 * that field's own converter. That converter may itself handle a nested record, an optional value
 * or a sequence. read, allocationSize and write list the fields in identical order, and write lays
 * the fields end to end, so a field's place in these lists is its place in the byte stream.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeTundraScreenFfi: FfiConverterRustBuffer<TundraScreenFfi> {
    override fun read(buf: ByteBuffer): TundraScreenFfi {
        // Reading runs strictly in sequence from one buffer. A reordered or missing field shifts
        // every later read; for example, the bytes of loading's boolean would be decoded as the
        // start of chosenMarket.
        return TundraScreenFfi(
            notices = FfiConverterTypeTundraNoticesFfi.read(buf),
            loading = FfiConverterBoolean.read(buf),
            chosenMarket = FfiConverterOptionalString.read(buf),
            view = FfiConverterTypeTundraLendViewFfi.read(buf),
            mode = FfiConverterOptionalTypeTundraSingleModeFfi.read(buf),
            pills = FfiConverterSequenceTypeTundraModePillFfi.read(buf),
            middle = FfiConverterOptionalTypeTundraMiddleFfi.read(buf),
            cards = FfiConverterSequenceTypeTundraCardFfi.read(buf),
            formBlocker = FfiConverterOptionalTypeTundraTextFfi.read(buf),
            details = FfiConverterTypeTundraDetailsFfi.read(buf),
            fee = FfiConverterTypeTundraFeeStateFfi.read(buf),
            button = FfiConverterOptionalTypeTundraButtonFfi.read(buf),
            prepare = FfiConverterOptionalTypeTundraPrepareCallFfi.read(buf),
            positionsTitle = FfiConverterTypeTundraTextFfi.read(buf),
            position = FfiConverterOptionalTypeTundraPositionCardFfi.read(buf),
            supplied = FfiConverterSequenceTypeTundraSuppliedLineFfi.read(buf),
            positionFailures = FfiConverterSequenceTypeTundraTextFfi.read(buf),
            statsTitle = FfiConverterTypeTundraTextFfi.read(buf),
            stats = FfiConverterSequenceTypeTundraStatsRowFfi.read(buf),
        )
    }

    /**
     * Sums the per-field sizes using the same converters as write. A new field must be added to
     * this sum as well, or the computed size will fall short of what write emits.
     */
    override fun allocationSize(value: TundraScreenFfi) = (
            FfiConverterTypeTundraNoticesFfi.allocationSize(value.notices) +
            FfiConverterBoolean.allocationSize(value.loading) +
            FfiConverterOptionalString.allocationSize(value.chosenMarket) +
            FfiConverterTypeTundraLendViewFfi.allocationSize(value.view) +
            FfiConverterOptionalTypeTundraSingleModeFfi.allocationSize(value.mode) +
            FfiConverterSequenceTypeTundraModePillFfi.allocationSize(value.pills) +
            FfiConverterOptionalTypeTundraMiddleFfi.allocationSize(value.middle) +
            FfiConverterSequenceTypeTundraCardFfi.allocationSize(value.cards) +
            FfiConverterOptionalTypeTundraTextFfi.allocationSize(value.formBlocker) +
            FfiConverterTypeTundraDetailsFfi.allocationSize(value.details) +
            FfiConverterTypeTundraFeeStateFfi.allocationSize(value.fee) +
            FfiConverterOptionalTypeTundraButtonFfi.allocationSize(value.button) +
            FfiConverterOptionalTypeTundraPrepareCallFfi.allocationSize(value.prepare) +
            FfiConverterTypeTundraTextFfi.allocationSize(value.positionsTitle) +
            FfiConverterOptionalTypeTundraPositionCardFfi.allocationSize(value.position) +
            FfiConverterSequenceTypeTundraSuppliedLineFfi.allocationSize(value.supplied) +
            FfiConverterSequenceTypeTundraTextFfi.allocationSize(value.positionFailures) +
            FfiConverterTypeTundraTextFfi.allocationSize(value.statsTitle) +
            FfiConverterSequenceTypeTundraStatsRowFfi.allocationSize(value.stats)
    )

    /**
     * Writes the fields in the same order that read consumes them. Any field added to
     * TundraScreenFfi needs a matching line at the same position in read, allocationSize and here.
     */
    override fun write(value: TundraScreenFfi, buf: ByteBuffer) {
        FfiConverterTypeTundraNoticesFfi.write(value.notices, buf)
                FfiConverterBoolean.write(value.loading, buf)
                FfiConverterOptionalString.write(value.chosenMarket, buf)
                FfiConverterTypeTundraLendViewFfi.write(value.view, buf)
                FfiConverterOptionalTypeTundraSingleModeFfi.write(value.mode, buf)
                FfiConverterSequenceTypeTundraModePillFfi.write(value.pills, buf)
                FfiConverterOptionalTypeTundraMiddleFfi.write(value.middle, buf)
                FfiConverterSequenceTypeTundraCardFfi.write(value.cards, buf)
                FfiConverterOptionalTypeTundraTextFfi.write(value.formBlocker, buf)
                FfiConverterTypeTundraDetailsFfi.write(value.details, buf)
                FfiConverterTypeTundraFeeStateFfi.write(value.fee, buf)
                FfiConverterOptionalTypeTundraButtonFfi.write(value.button, buf)
                FfiConverterOptionalTypeTundraPrepareCallFfi.write(value.prepare, buf)
                FfiConverterTypeTundraTextFfi.write(value.positionsTitle, buf)
                FfiConverterOptionalTypeTundraPositionCardFfi.write(value.position, buf)
                FfiConverterSequenceTypeTundraSuppliedLineFfi.write(value.supplied, buf)
                FfiConverterSequenceTypeTundraTextFfi.write(value.positionFailures, buf)
                FfiConverterTypeTundraTextFfi.write(value.statsTitle, buf)
                // stats is written last, so it is also the last field read and the last term in
                // the size sum.
                FfiConverterSequenceTypeTundraStatsRowFfi.write(value.stats, buf)
    }
}
