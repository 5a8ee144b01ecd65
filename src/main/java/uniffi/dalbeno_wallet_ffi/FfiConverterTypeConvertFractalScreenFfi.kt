/*
 * Converts a ConvertFractalScreenFfi record to and from a ByteBuffer by handing each of its
 * seventeen fields to that field's own converter, always in one fixed order. read takes the fields
 * back in that order and passes them positionally to the constructor. allocationSize adds up the
 * per-field sizes so a buffer can be sized before write fills it. The three methods must list the
 * fields in the same order, because any mismatch shifts every later field and the bytes are
 * misread.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeConvertFractalScreenFfi: FfiConverterRustBuffer<ConvertFractalScreenFfi> {
    override fun read(buf: ByteBuffer): ConvertFractalScreenFfi {
        // Constructor arguments are positional, so this read order must match both the record's
        // parameter order and write's order. Each read advances buf's position past the bytes it
        // consumed.
        return ConvertFractalScreenFfi(
            FfiConverterTypeConvertFractalFlowFfi.read(buf),
            FfiConverterTypeUiTextFfi.read(buf),
            FfiConverterBoolean.read(buf),
            FfiConverterTypeConvertFractalOpensFfi.read(buf),
            FfiConverterTypeUiTextFfi.read(buf),
            FfiConverterOptionalTypeUiTextFfi.read(buf),
            FfiConverterOptionalTypeUiTextFfi.read(buf),
            FfiConverterBoolean.read(buf),
            FfiConverterOptionalTypeUiTextFfi.read(buf),
            FfiConverterBoolean.read(buf),
            FfiConverterTypeUiTextFfi.read(buf),
            FfiConverterBoolean.read(buf),
            FfiConverterOptionalTypeUiTextFfi.read(buf),
            FfiConverterOptionalTypeUiTextFfi.read(buf),
            FfiConverterOptionalTypeUiTextFfi.read(buf),
            FfiConverterBoolean.read(buf),
            FfiConverterOptionalULong.read(buf),
        )
    }

    /**
     * The total is built from per-value calls for every field, so it depends on the content of
     * value and is not a fixed constant.
     */
    override fun allocationSize(value: ConvertFractalScreenFfi) = (
            FfiConverterTypeConvertFractalFlowFfi.allocationSize(value.`flow`) +
            FfiConverterTypeUiTextFfi.allocationSize(value.`cta`) +
            FfiConverterBoolean.allocationSize(value.`ctaEnabled`) +
            FfiConverterTypeConvertFractalOpensFfi.allocationSize(value.`opens`) +
            FfiConverterTypeUiTextFfi.allocationSize(value.`amountPlaceholder`) +
            FfiConverterOptionalTypeUiTextFfi.allocationSize(value.`fromNote`) +
            FfiConverterOptionalTypeUiTextFfi.allocationSize(value.`fromNetwork`) +
            FfiConverterBoolean.allocationSize(value.`fromBadge`) +
            FfiConverterOptionalTypeUiTextFfi.allocationSize(value.`toNetwork`) +
            FfiConverterBoolean.allocationSize(value.`toBadge`) +
            FfiConverterTypeUiTextFfi.allocationSize(value.`receive`) +
            FfiConverterBoolean.allocationSize(value.`receiveIsPlaceholder`) +
            FfiConverterOptionalTypeUiTextFfi.allocationSize(value.`belowMin`) +
            FfiConverterOptionalTypeUiTextFfi.allocationSize(value.`feeSweep`) +
            FfiConverterOptionalTypeUiTextFfi.allocationSize(value.`feeMint`) +
            FfiConverterBoolean.allocationSize(value.`showsRecipient`) +
            FfiConverterOptionalULong.allocationSize(value.`amountSats`)
    )

    /**
     * Fields are written in exactly read's order. buf needs at least allocationSize(value) bytes
     * free from its current position, or a put fails with a ByteBuffer overflow.
     */
    override fun write(value: ConvertFractalScreenFfi, buf: ByteBuffer) {
        FfiConverterTypeConvertFractalFlowFfi.write(value.`flow`, buf)
        FfiConverterTypeUiTextFfi.write(value.`cta`, buf)
        FfiConverterBoolean.write(value.`ctaEnabled`, buf)
        FfiConverterTypeConvertFractalOpensFfi.write(value.`opens`, buf)
        FfiConverterTypeUiTextFfi.write(value.`amountPlaceholder`, buf)
        FfiConverterOptionalTypeUiTextFfi.write(value.`fromNote`, buf)
        FfiConverterOptionalTypeUiTextFfi.write(value.`fromNetwork`, buf)
        FfiConverterBoolean.write(value.`fromBadge`, buf)
        FfiConverterOptionalTypeUiTextFfi.write(value.`toNetwork`, buf)
        FfiConverterBoolean.write(value.`toBadge`, buf)
        FfiConverterTypeUiTextFfi.write(value.`receive`, buf)
        FfiConverterBoolean.write(value.`receiveIsPlaceholder`, buf)
        FfiConverterOptionalTypeUiTextFfi.write(value.`belowMin`, buf)
        FfiConverterOptionalTypeUiTextFfi.write(value.`feeSweep`, buf)
        FfiConverterOptionalTypeUiTextFfi.write(value.`feeMint`, buf)
        FfiConverterBoolean.write(value.`showsRecipient`, buf)
        // amountSats is last here, in read and in allocationSize, so a new field has to be added
        // at the same position in all three methods.
        FfiConverterOptionalULong.write(value.`amountSats`, buf)
    }
}
