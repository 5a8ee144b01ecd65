/*
 * Converts an ExternalDepositInputFfi record to and from a ByteBuffer as nine consecutive fields,
 * handing each field to the converter for its type. read, allocationSize and write all walk the
 * same order: direction, five strings, optional status, optional createError, then the copied
 * flag. Moving a field in one method but not the others would misalign every later field.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeExternalDepositInputFfi: FfiConverterRustBuffer<ExternalDepositInputFfi> {
    override fun read(buf: ByteBuffer): ExternalDepositInputFfi {
        // Arguments are read positionally, so their order must match both write and the record's
        // constructor parameters.
        return ExternalDepositInputFfi(
            FfiConverterTypeExternalDirectionFfi.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterOptionalTypeExternalStatusFfi.read(buf),
            FfiConverterOptionalString.read(buf),
            FfiConverterBoolean.read(buf),
        )
    }

    /**
     * The total is the sum of each field's own size, so a buffer sized from it fits what write
     * emits.
     */
    override fun allocationSize(value: ExternalDepositInputFfi): ULong {
        return FfiConverterTypeExternalDirectionFfi.allocationSize(value.direction) +
            FfiConverterString.allocationSize(value.fromTicker) +
            FfiConverterString.allocationSize(value.fromNetwork) +
            FfiConverterString.allocationSize(value.amountText) +
            FfiConverterString.allocationSize(value.estOutText) +
            FfiConverterString.allocationSize(value.exchangeId) +
            FfiConverterOptionalTypeExternalStatusFfi.allocationSize(value.status) +
            FfiConverterOptionalString.allocationSize(value.createError) +
            FfiConverterBoolean.allocationSize(value.copied)
    }

    override fun write(value: ExternalDepositInputFfi, buf: ByteBuffer) {
        FfiConverterTypeExternalDirectionFfi.write(value.direction, buf)
        FfiConverterString.write(value.fromTicker, buf)
        FfiConverterString.write(value.fromNetwork, buf)
        FfiConverterString.write(value.amountText, buf)
        FfiConverterString.write(value.estOutText, buf)
        FfiConverterString.write(value.exchangeId, buf)
        FfiConverterOptionalTypeExternalStatusFfi.write(value.status, buf)
        FfiConverterOptionalString.write(value.createError, buf)
        FfiConverterBoolean.write(value.copied, buf)
    }
}
