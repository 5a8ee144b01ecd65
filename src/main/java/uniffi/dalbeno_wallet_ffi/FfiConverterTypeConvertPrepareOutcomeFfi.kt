/*
 * Serializes a ConvertPrepareOutcomeFfi as four optional fields in fixed order: prepared, error,
 * errorRaw, feeLeg. Each field uses an Optional converter, so any of them may be null when written
 * or read. Nothing here requires that only one of prepared or error is set.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeConvertPrepareOutcomeFfi: FfiConverterRustBuffer<ConvertPrepareOutcomeFfi> {
    override fun read(buf: ByteBuffer): ConvertPrepareOutcomeFfi {
        // Fields are read positionally in write's order, and a field written as null comes back as
        // null.
        return ConvertPrepareOutcomeFfi(
            FfiConverterOptionalTypeConvertPreparedFfi.read(buf),
            FfiConverterOptionalTypeUiTextFfi.read(buf),
            FfiConverterOptionalString.read(buf),
            FfiConverterOptionalTypeFeeLegFfi.read(buf),
        )
    }

    /**
     * The size is the sum of the four optional fields' sizes, so it changes with which fields are
     * present.
     */
    override fun allocationSize(value: ConvertPrepareOutcomeFfi) = (
            FfiConverterOptionalTypeConvertPreparedFfi.allocationSize(value.`prepared`) +
            FfiConverterOptionalTypeUiTextFfi.allocationSize(value.`error`) +
            FfiConverterOptionalString.allocationSize(value.`errorRaw`) +
            FfiConverterOptionalTypeFeeLegFfi.allocationSize(value.`feeLeg`)
    )

    override fun write(value: ConvertPrepareOutcomeFfi, buf: ByteBuffer) {
        FfiConverterOptionalTypeConvertPreparedFfi.write(value.`prepared`, buf)
        FfiConverterOptionalTypeUiTextFfi.write(value.`error`, buf)
        FfiConverterOptionalString.write(value.`errorRaw`, buf)
        FfiConverterOptionalTypeFeeLegFfi.write(value.`feeLeg`, buf)
    }
}
