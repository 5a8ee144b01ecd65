/*
 * Converts ValueInReadyFfi, a thirteen-field record of labels, addresses, links, optional texts
 * and two row lists, to and from bytes. Each field is handed in turn to the converter for its
 * type, and the bytes carry no field names, so read, allocationSize and write must list the fields
 * in the same order as each other and as the constructor's parameters.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeValueInReadyFfi: FfiConverterRustBuffer<ValueInReadyFfi> {
    override fun read(buf: ByteBuffer): ValueInReadyFfi {
        // Many arguments share a type, so a misordered read would still compile but put values in
        // the wrong fields, for example swapping the rows and details sequences.
        return ValueInReadyFfi(
            FfiConverterTypeUiTextFfi.read(buf),
            FfiConverterString.read(buf),
            FfiConverterOptionalTypeUiTextFfi.read(buf),
            FfiConverterOptionalTypeUiTextFfi.read(buf),
            FfiConverterOptionalString.read(buf),
            FfiConverterSequenceTypeUiRowFfi.read(buf),
            FfiConverterTypeUiTextFfi.read(buf),
            FfiConverterSequenceTypeUiRowFfi.read(buf),
            FfiConverterTypeUiTextFfi.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterOptionalTypeUiTextFfi.read(buf),
            FfiConverterTypeUiTextFfi.read(buf),
        )
    }

    /**
     * Sum of all thirteen field sizes; it must cover every field write puts, or a buffer sized
     * from it will be too small for write.
     */
    override fun allocationSize(value: ValueInReadyFfi) = (
            FfiConverterTypeUiTextFfi.allocationSize(value.`toLabel`) +
            FfiConverterString.allocationSize(value.`toAddress`) +
            FfiConverterOptionalTypeUiTextFfi.allocationSize(value.`copied`) +
            FfiConverterOptionalTypeUiTextFfi.allocationSize(value.`partialTitle`) +
            FfiConverterOptionalString.allocationSize(value.`partialNote`) +
            FfiConverterSequenceTypeUiRowFfi.allocationSize(value.`rows`) +
            FfiConverterTypeUiTextFfi.allocationSize(value.`detailsToggle`) +
            FfiConverterSequenceTypeUiRowFfi.allocationSize(value.`details`) +
            FfiConverterTypeUiTextFfi.allocationSize(value.`primary`) +
            FfiConverterString.allocationSize(value.`primaryLink`) +
            FfiConverterString.allocationSize(value.`fallbackLink`) +
            FfiConverterOptionalTypeUiTextFfi.allocationSize(value.`secondary`) +
            FfiConverterTypeUiTextFfi.allocationSize(value.`afterHint`)
    )

    override fun write(value: ValueInReadyFfi, buf: ByteBuffer) {
        FfiConverterTypeUiTextFfi.write(value.`toLabel`, buf)
        FfiConverterString.write(value.`toAddress`, buf)
        FfiConverterOptionalTypeUiTextFfi.write(value.`copied`, buf)
        FfiConverterOptionalTypeUiTextFfi.write(value.`partialTitle`, buf)
        FfiConverterOptionalString.write(value.`partialNote`, buf)
        FfiConverterSequenceTypeUiRowFfi.write(value.`rows`, buf)
        FfiConverterTypeUiTextFfi.write(value.`detailsToggle`, buf)
        FfiConverterSequenceTypeUiRowFfi.write(value.`details`, buf)
        FfiConverterTypeUiTextFfi.write(value.`primary`, buf)
        // primaryLink and fallbackLink are both strings, so swapping these two lines would still
        // compile but exchange the two links when read back.
        FfiConverterString.write(value.`primaryLink`, buf)
        FfiConverterString.write(value.`fallbackLink`, buf)
        FfiConverterOptionalTypeUiTextFfi.write(value.`secondary`, buf)
        FfiConverterTypeUiTextFfi.write(value.`afterHint`, buf)
    }
}
