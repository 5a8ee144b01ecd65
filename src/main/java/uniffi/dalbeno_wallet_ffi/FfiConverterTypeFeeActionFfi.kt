/*
 * Serializes a fee action as five consecutive fields: three optional strings (json,
 * unwrapPayoutRaw, minOutRaw), an optional failure record and a list of UI rows. Read,
 * allocationSize and write all visit them in that order because the buffer carries no field names.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeFeeActionFfi : FfiConverterRustBuffer<FeeActionFfi> {
    override fun read(buf: ByteBuffer): FeeActionFfi {
        // Positional arguments follow the buffer order, so the constructor's parameter order must
        // line up with the write sequence below.
        return FeeActionFfi(
            FfiConverterOptionalString.read(buf),
            FfiConverterOptionalString.read(buf),
            FfiConverterOptionalString.read(buf),
            FfiConverterOptionalTypeFeeFailureFfi.read(buf),
            FfiConverterSequenceTypeUiRowFfi.read(buf),
        )
    }

    override fun allocationSize(value: FeeActionFfi) = (
            FfiConverterOptionalString.allocationSize(value.json)
            + FfiConverterOptionalString.allocationSize(value.unwrapPayoutRaw)
            + FfiConverterOptionalString.allocationSize(value.minOutRaw)
            + FfiConverterOptionalTypeFeeFailureFfi.allocationSize(value.failure)
            + FfiConverterSequenceTypeUiRowFfi.allocationSize(value.rows)
    )

    /**
     * Each field delegates to its own converter, so the nested failure and row types are encoded
     * by those converters' rules, not here.
     */
    override fun write(value: FeeActionFfi, buf: ByteBuffer) {
        FfiConverterOptionalString.write(value.json, buf)
        FfiConverterOptionalString.write(value.unwrapPayoutRaw, buf)
        FfiConverterOptionalString.write(value.minOutRaw, buf)
        FfiConverterOptionalTypeFeeFailureFfi.write(value.failure, buf)
        FfiConverterSequenceTypeUiRowFfi.write(value.rows, buf)
    }
}
