/*
 * Converts an ExternalRecipientScreenFfi to and from a byte buffer shared with native code,
 * handing each field to its own converter one after another. read rebuilds the record by passing
 * each decoded field to the constructor by position. write emits the same eleven fields in the
 * same order, and allocationSize adds up each field's size to give the number of bytes write will
 * produce. The three methods share nothing except this field order. The stream carries no field
 * names, so a change to the sequence in one method must be made in the other two.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeExternalRecipientScreenFfi: FfiConverterRustBuffer<ExternalRecipientScreenFfi> {
    override fun read(buf: ByteBuffer): ExternalRecipientScreenFfi {
        // Arguments are positional, so each read must line up with the constructor parameter in
        // the same slot. title, subtitle and hint are read back to back with the same converter,
        // so swapping any two of them would not fail but would put each value on the wrong field.
        return ExternalRecipientScreenFfi(
            FfiConverterTypeUiTextFfi.read(buf),
            FfiConverterTypeUiTextFfi.read(buf),
            FfiConverterTypeUiTextFfi.read(buf),
            FfiConverterOptionalTypeUiTextFfi.read(buf),
            FfiConverterTypeUiTextFfi.read(buf),
            FfiConverterSequenceString.read(buf),
            FfiConverterOptionalTypeUiTextFfi.read(buf),
            FfiConverterOptionalTypeUiTextFfi.read(buf),
            FfiConverterTypeUiTextFfi.read(buf),
            FfiConverterBoolean.read(buf),
            FfiConverterOptionalString.read(buf),
        )
    }

    override fun allocationSize(value: ExternalRecipientScreenFfi) = (
            FfiConverterTypeUiTextFfi.allocationSize(value.`title`) +
            FfiConverterTypeUiTextFfi.allocationSize(value.`subtitle`) +
            FfiConverterTypeUiTextFfi.allocationSize(value.`hint`) +
            FfiConverterOptionalTypeUiTextFfi.allocationSize(value.`invalid`) +
            FfiConverterTypeUiTextFfi.allocationSize(value.`recentLabel`) +
            FfiConverterSequenceString.allocationSize(value.`recent`) +
            FfiConverterOptionalTypeUiTextFfi.allocationSize(value.`noRecent`) +
            FfiConverterOptionalTypeUiTextFfi.allocationSize(value.`error`) +
            FfiConverterTypeUiTextFfi.allocationSize(value.`cta`) +
            FfiConverterBoolean.allocationSize(value.`ctaEnabled`) +
            FfiConverterOptionalString.allocationSize(value.`address`)
    )

    override fun write(value: ExternalRecipientScreenFfi, buf: ByteBuffer) {
        FfiConverterTypeUiTextFfi.write(value.`title`, buf)
        FfiConverterTypeUiTextFfi.write(value.`subtitle`, buf)
        FfiConverterTypeUiTextFfi.write(value.`hint`, buf)
        FfiConverterOptionalTypeUiTextFfi.write(value.`invalid`, buf)
        FfiConverterTypeUiTextFfi.write(value.`recentLabel`, buf)
        FfiConverterSequenceString.write(value.`recent`, buf)
        FfiConverterOptionalTypeUiTextFfi.write(value.`noRecent`, buf)
        FfiConverterOptionalTypeUiTextFfi.write(value.`error`, buf)
        FfiConverterTypeUiTextFfi.write(value.`cta`, buf)
        FfiConverterBoolean.write(value.`ctaEnabled`, buf)
        FfiConverterOptionalString.write(value.`address`, buf)
    }
}
