/*
 * Converts ConvertDraftFfi to and from a ByteBuffer as a hand value followed by nine strings. read
 * builds the object by position, and write emits the fields one after another. Both therefore
 * depend on one fixed field order, and allocationSize must cover the same fields.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeConvertDraftFfi: FfiConverterRustBuffer<ConvertDraftFfi> {
    override fun read(buf: ByteBuffer): ConvertDraftFfi {
        // The nine string reads after the hand map by position to fromSym, toSym, fromTicker,
        // fromNetwork, toTicker, toNetwork, amountText, quoteId and estOutText, the same order
        // that write uses.
        return ConvertDraftFfi(
            FfiConverterTypeConvertHandFfi.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
        )
    }

    override fun allocationSize(value: ConvertDraftFfi) = (
            FfiConverterTypeConvertHandFfi.allocationSize(value.`hand`) +
            FfiConverterString.allocationSize(value.`fromSym`) +
            FfiConverterString.allocationSize(value.`toSym`) +
            FfiConverterString.allocationSize(value.`fromTicker`) +
            FfiConverterString.allocationSize(value.`fromNetwork`) +
            FfiConverterString.allocationSize(value.`toTicker`) +
            FfiConverterString.allocationSize(value.`toNetwork`) +
            FfiConverterString.allocationSize(value.`amountText`) +
            FfiConverterString.allocationSize(value.`quoteId`) +
            FfiConverterString.allocationSize(value.`estOutText`)
    )

    /**
     * None of these fields is optional, so write always emits all ten values and the reader always
     * consumes ten in the same sequence.
     */
    override fun write(value: ConvertDraftFfi, buf: ByteBuffer) {
        FfiConverterTypeConvertHandFfi.write(value.`hand`, buf)
        FfiConverterString.write(value.`fromSym`, buf)
        FfiConverterString.write(value.`toSym`, buf)
        FfiConverterString.write(value.`fromTicker`, buf)
        FfiConverterString.write(value.`fromNetwork`, buf)
        FfiConverterString.write(value.`toTicker`, buf)
        FfiConverterString.write(value.`toNetwork`, buf)
        FfiConverterString.write(value.`amountText`, buf)
        FfiConverterString.write(value.`quoteId`, buf)
        FfiConverterString.write(value.`estOutText`, buf)
    }
}
