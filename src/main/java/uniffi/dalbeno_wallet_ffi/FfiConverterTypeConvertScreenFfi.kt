package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeConvertScreenFfi: FfiConverterRustBuffer<ConvertScreenFfi> {
    override fun read(buf: ByteBuffer): ConvertScreenFfi {
        // The optional converters yield null for absent values, so rateWarning, externalDestError,
        // call, feePoolId and next may be null in the built object.
        return ConvertScreenFfi(
            FfiConverterTypeConvertRouteKindFfi.read(buf),
            FfiConverterBoolean.read(buf),
            FfiConverterString.read(buf),
            FfiConverterTypeUiTextFfi.read(buf),
            FfiConverterOptionalTypeUiTextFfi.read(buf),
            FfiConverterSequenceTypeUiRowFfi.read(buf),
            FfiConverterTypeConvertSlippageFfi.read(buf),
            FfiConverterTypeConvertCtaFfi.read(buf),
            FfiConverterBoolean.read(buf),
            FfiConverterOptionalTypeUiTextFfi.read(buf),
            FfiConverterOptionalTypeConvertCallFfi.read(buf),
            FfiConverterOptionalString.read(buf),
            FfiConverterOptionalTypeConvertDraftFfi.read(buf),
            FfiConverterBoolean.read(buf),
            FfiConverterSequenceTypeUiRowFfi.read(buf),
        )
    }

    /**
     * Only route and the three flags have a fixed size. The total grows with the text lengths and
     * with the number of rows in detailRows and feeRows, and it shrinks when optional fields are
     * absent.
     */
    override fun allocationSize(value: ConvertScreenFfi) = (
            FfiConverterTypeConvertRouteKindFfi.allocationSize(value.`route`) +
            FfiConverterBoolean.allocationSize(value.`supported`) +
            FfiConverterString.allocationSize(value.`receiveAmount`) +
            FfiConverterTypeUiTextFfi.allocationSize(value.`rateLine`) +
            FfiConverterOptionalTypeUiTextFfi.allocationSize(value.`rateWarning`) +
            FfiConverterSequenceTypeUiRowFfi.allocationSize(value.`detailRows`) +
            FfiConverterTypeConvertSlippageFfi.allocationSize(value.`slippage`) +
            FfiConverterTypeConvertCtaFfi.allocationSize(value.`cta`) +
            FfiConverterBoolean.allocationSize(value.`showExternalDest`) +
            FfiConverterOptionalTypeUiTextFfi.allocationSize(value.`externalDestError`) +
            FfiConverterOptionalTypeConvertCallFfi.allocationSize(value.`call`) +
            FfiConverterOptionalString.allocationSize(value.`feePoolId`) +
            FfiConverterOptionalTypeConvertDraftFfi.allocationSize(value.`next`) +
            FfiConverterBoolean.allocationSize(value.`quoting`) +
            FfiConverterSequenceTypeUiRowFfi.allocationSize(value.`feeRows`)
    )

    /**
     * Each write call advances the buffer's position, so the calls must run in this sequence for
     * read to find each field where it expects it.
     */
    override fun write(value: ConvertScreenFfi, buf: ByteBuffer) {
            FfiConverterTypeConvertRouteKindFfi.write(value.`route`, buf)
            FfiConverterBoolean.write(value.`supported`, buf)
            FfiConverterString.write(value.`receiveAmount`, buf)
            FfiConverterTypeUiTextFfi.write(value.`rateLine`, buf)
            FfiConverterOptionalTypeUiTextFfi.write(value.`rateWarning`, buf)
            FfiConverterSequenceTypeUiRowFfi.write(value.`detailRows`, buf)
            FfiConverterTypeConvertSlippageFfi.write(value.`slippage`, buf)
            FfiConverterTypeConvertCtaFfi.write(value.`cta`, buf)
            FfiConverterBoolean.write(value.`showExternalDest`, buf)
            FfiConverterOptionalTypeUiTextFfi.write(value.`externalDestError`, buf)
            FfiConverterOptionalTypeConvertCallFfi.write(value.`call`, buf)
            FfiConverterOptionalString.write(value.`feePoolId`, buf)
            FfiConverterOptionalTypeConvertDraftFfi.write(value.`next`, buf)
            FfiConverterBoolean.write(value.`quoting`, buf)
            FfiConverterSequenceTypeUiRowFfi.write(value.`feeRows`, buf)
    }
}
