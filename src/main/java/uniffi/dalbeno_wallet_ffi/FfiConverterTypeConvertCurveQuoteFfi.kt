/*
 * Converts ConvertCurveQuoteFfi to and from a ByteBuffer as six fields in sequence: key, status,
 * three raw amount strings and reason. read, allocationSize and write list the fields in the same
 * order, so all three must change together when a field is added or moved.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeConvertCurveQuoteFfi: FfiConverterRustBuffer<ConvertCurveQuoteFfi> {
    override fun read(buf: ByteBuffer): ConvertCurveQuoteFfi {
        return ConvertCurveQuoteFfi(
            FfiConverterString.read(buf),
            FfiConverterTypeConvertCurveStatusFfi.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
        )
    }

    /**
     * The total is the sum of each field converter's size, so it must count exactly the bytes that
     * write emits for the same value.
     */
    override fun allocationSize(value: ConvertCurveQuoteFfi) = (
            FfiConverterString.allocationSize(value.`key`) +
            FfiConverterTypeConvertCurveStatusFfi.allocationSize(value.`status`) +
            FfiConverterString.allocationSize(value.`netOutRaw`) +
            FfiConverterString.allocationSize(value.`minOutRaw`) +
            FfiConverterString.allocationSize(value.`signedMinRaw`) +
            FfiConverterString.allocationSize(value.`reason`)
    )

    override fun write(value: ConvertCurveQuoteFfi, buf: ByteBuffer) {
        FfiConverterString.write(value.`key`, buf)
        FfiConverterTypeConvertCurveStatusFfi.write(value.`status`, buf)
        FfiConverterString.write(value.`netOutRaw`, buf)
        FfiConverterString.write(value.`minOutRaw`, buf)
        FfiConverterString.write(value.`signedMinRaw`, buf)
        FfiConverterString.write(value.`reason`, buf)
    }
}
