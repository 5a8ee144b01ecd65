/*
 * Serializes TundraCardFfi as nine fields in a fixed order. These are a role, an optional title
 * and subtitle, a label, an amount field, a list of chooser options, an optional lead, a list of
 * chips and an optional note. Each field goes through its own converter, so the card's size is
 * simply the sum of theirs. read relies on consuming exactly the bytes write produced for each
 * field in turn.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeTundraCardFfi: FfiConverterRustBuffer<TundraCardFfi> {
    override fun read(buf: ByteBuffer): TundraCardFfi {
        // The optional texts sit at positions two, three, seven and nine. Swapping title and
        // subtitle here would still compile, but it would silently exchange their contents.
        return TundraCardFfi(
            FfiConverterTypeTundraCardRoleFfi.read(buf),
            FfiConverterOptionalTypeTundraTextFfi.read(buf),
            FfiConverterOptionalTypeTundraTextFfi.read(buf),
            FfiConverterTypeTundraTextFfi.read(buf),
            FfiConverterTypeTundraAmountFieldFfi.read(buf),
            FfiConverterSequenceTypeTundraChooserOptionFfi.read(buf),
            FfiConverterOptionalTypeTundraTextFfi.read(buf),
            FfiConverterSequenceTypeTundraChipFfi.read(buf),
            FfiConverterOptionalTypeTundraTextFfi.read(buf),
        )
    }

    override fun allocationSize(value: TundraCardFfi): ULong = (
            FfiConverterTypeTundraCardRoleFfi.allocationSize(value.role)
            + FfiConverterOptionalTypeTundraTextFfi.allocationSize(value.title)
            + FfiConverterOptionalTypeTundraTextFfi.allocationSize(value.subtitle)
            + FfiConverterTypeTundraTextFfi.allocationSize(value.label)
            + FfiConverterTypeTundraAmountFieldFfi.allocationSize(value.field)
            + FfiConverterSequenceTypeTundraChooserOptionFfi.allocationSize(value.chooser)
            + FfiConverterOptionalTypeTundraTextFfi.allocationSize(value.lead)
            + FfiConverterSequenceTypeTundraChipFfi.allocationSize(value.chips)
            + FfiConverterOptionalTypeTundraTextFfi.allocationSize(value.note)
    )

    /**
     * The write order must stay identical to the read order above, because the buffer carries no
     * field names.
     */
    override fun write(value: TundraCardFfi, buf: ByteBuffer) {
        FfiConverterTypeTundraCardRoleFfi.write(value.role, buf)
        FfiConverterOptionalTypeTundraTextFfi.write(value.title, buf)
        FfiConverterOptionalTypeTundraTextFfi.write(value.subtitle, buf)
        FfiConverterTypeTundraTextFfi.write(value.label, buf)
        FfiConverterTypeTundraAmountFieldFfi.write(value.field, buf)
        FfiConverterSequenceTypeTundraChooserOptionFfi.write(value.chooser, buf)
        FfiConverterOptionalTypeTundraTextFfi.write(value.lead, buf)
        FfiConverterSequenceTypeTundraChipFfi.write(value.chips, buf)
        FfiConverterOptionalTypeTundraTextFfi.write(value.note, buf)
    }
}
