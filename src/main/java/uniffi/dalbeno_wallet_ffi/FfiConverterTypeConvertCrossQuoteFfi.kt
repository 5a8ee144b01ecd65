/*
 * Encodes and decodes a ConvertCrossQuoteFfi as seven fields in a fixed order: key, a status enum,
 * outRaw, outDecimals, quoteId, reason and a list of fee entries. Each field goes through its own
 * converter. read, allocationSize and write must keep that order, since nothing in the buffer
 * marks where a field begins.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeConvertCrossQuoteFfi: FfiConverterRustBuffer<ConvertCrossQuoteFfi> {
    override fun read(buf: ByteBuffer) = ConvertCrossQuoteFfi(
        FfiConverterString.read(buf),
        FfiConverterTypeConvertCrossStatusFfi.read(buf),
        FfiConverterString.read(buf),
        FfiConverterUInt.read(buf),
        FfiConverterString.read(buf),
        FfiConverterString.read(buf),
        FfiConverterSequenceTypeValueOutFeeFfi.read(buf),
        )

    override fun allocationSize(value: ConvertCrossQuoteFfi) = (
            FfiConverterString.allocationSize(value.key) +
            FfiConverterTypeConvertCrossStatusFfi.allocationSize(value.status) +
            FfiConverterString.allocationSize(value.outRaw) +
            FfiConverterUInt.allocationSize(value.outDecimals) +
            FfiConverterString.allocationSize(value.quoteId) +
            FfiConverterString.allocationSize(value.reason) +
            FfiConverterSequenceTypeValueOutFeeFfi.allocationSize(value.fees)
    )

    override fun write(value: ConvertCrossQuoteFfi, buf: ByteBuffer) {
        FfiConverterString.write(value.key, buf)
        FfiConverterTypeConvertCrossStatusFfi.write(value.status, buf)
        FfiConverterString.write(value.outRaw, buf)
        FfiConverterUInt.write(value.outDecimals, buf)
        FfiConverterString.write(value.quoteId, buf)
        FfiConverterString.write(value.reason, buf)
        FfiConverterSequenceTypeValueOutFeeFfi.write(value.fees, buf)
    }
}
