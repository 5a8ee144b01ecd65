/*
 * Reads and writes an ExternalRecipientInputFfi record through a ByteBuffer as four consecutive
 * fields: the ConvertDraftFfi draft, the text string, the submitting flag and an optional error
 * string. allocationSize sums the same four converters so the buffer can hold write's output. read
 * must consume the fields in the order write produces them.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeExternalRecipientInputFfi: FfiConverterRustBuffer<ExternalRecipientInputFfi> {
    override fun read(buf: ByteBuffer): ExternalRecipientInputFfi {
        // The draft is read first through its own converter, so the fields after it start only
        // where that converter stops.
        return ExternalRecipientInputFfi(
            FfiConverterTypeConvertDraftFfi.read(buf),
            FfiConverterString.read(buf),
            FfiConverterBoolean.read(buf),
            FfiConverterOptionalString.read(buf),
        )
    }

    override fun allocationSize(value: ExternalRecipientInputFfi): ULong {
        return FfiConverterTypeConvertDraftFfi.allocationSize(value.draft) +
            FfiConverterString.allocationSize(value.text) +
            FfiConverterBoolean.allocationSize(value.submitting) +
            FfiConverterOptionalString.allocationSize(value.error)
    }

    override fun write(value: ExternalRecipientInputFfi, buf: ByteBuffer) {
        FfiConverterTypeConvertDraftFfi.write(value.draft, buf)
        FfiConverterString.write(value.text, buf)
        FfiConverterBoolean.write(value.submitting, buf)
        FfiConverterOptionalString.write(value.error, buf)
    }
}
