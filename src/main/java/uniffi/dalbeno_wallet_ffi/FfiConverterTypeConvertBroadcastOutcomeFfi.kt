/*
 * Serializes a ConvertBroadcastOutcomeFfi field by field into a buffer and reads it back. Each
 * field goes to the converter for its type, including nested converters for the record list, the
 * optional error text and the send state. All three methods walk the fields in one order: txid,
 * records, error, errorRaw, reviewChanged, sendState, maybeOutTxids.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeConvertBroadcastOutcomeFfi: FfiConverterRustBuffer<ConvertBroadcastOutcomeFfi> {
    /**
     * The arguments are positional, so the reads must follow both the constructor's parameter
     * order and the order write uses; swapping two of them would shift every later field.
     */
    override fun read(buf: ByteBuffer) = ConvertBroadcastOutcomeFfi(
        FfiConverterString.read(buf),
        FfiConverterSequenceTypeConvertRecordFfi.read(buf),
        FfiConverterOptionalTypeUiTextFfi.read(buf),
        FfiConverterOptionalString.read(buf),
        FfiConverterBoolean.read(buf),
        FfiConverterTypeSendStateFfi.read(buf),
        FfiConverterSequenceString.read(buf),
        )

    override fun allocationSize(value: ConvertBroadcastOutcomeFfi) = (
            FfiConverterString.allocationSize(value.txid) +
            FfiConverterSequenceTypeConvertRecordFfi.allocationSize(value.records) +
            FfiConverterOptionalTypeUiTextFfi.allocationSize(value.error) +
            FfiConverterOptionalString.allocationSize(value.errorRaw) +
            FfiConverterBoolean.allocationSize(value.reviewChanged) +
            FfiConverterTypeSendStateFfi.allocationSize(value.sendState) +
            FfiConverterSequenceString.allocationSize(value.maybeOutTxids)
    )

    override fun write(value: ConvertBroadcastOutcomeFfi, buf: ByteBuffer) {
        FfiConverterString.write(value.txid, buf)
        FfiConverterSequenceTypeConvertRecordFfi.write(value.records, buf)
        FfiConverterOptionalTypeUiTextFfi.write(value.error, buf)
        FfiConverterOptionalString.write(value.errorRaw, buf)
        FfiConverterBoolean.write(value.reviewChanged, buf)
        FfiConverterTypeSendStateFfi.write(value.sendState, buf)
        FfiConverterSequenceString.write(value.maybeOutTxids, buf)
    }
}
