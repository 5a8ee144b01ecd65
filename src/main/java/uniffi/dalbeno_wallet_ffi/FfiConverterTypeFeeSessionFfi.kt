/*
 * Converts a FeeSessionFfi record to and from a byte buffer as five consecutive fields: an
 * optional DieselFeeSession, the basePsbtHex string, a sequence of FeeLineFfi, an optional
 * FeeFailureFfi and an optional UiTextFfi. read, allocationSize and write all follow that order,
 * so the three must change together.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeFeeSessionFfi: FfiConverterRustBuffer<FeeSessionFfi> {
    override fun read(buf: ByteBuffer): FeeSessionFfi {
        // Arguments are positional, so this order must match both the constructor and the order
        // write emits; the whole list of lines is decoded in a single call.
        return FeeSessionFfi(
            FfiConverterOptionalTypeDieselFeeSession.read(buf),
            FfiConverterString.read(buf),
            FfiConverterSequenceTypeFeeLineFfi.read(buf),
            FfiConverterOptionalTypeFeeFailureFfi.read(buf),
            FfiConverterOptionalTypeUiTextFfi.read(buf),
        )
    }

    override fun allocationSize(value: FeeSessionFfi) = (
            FfiConverterOptionalTypeDieselFeeSession.allocationSize(value.`session`) +
            FfiConverterString.allocationSize(value.`basePsbtHex`) +
            FfiConverterSequenceTypeFeeLineFfi.allocationSize(value.`lines`) +
            FfiConverterOptionalTypeFeeFailureFfi.allocationSize(value.`failure`) +
            FfiConverterOptionalTypeUiTextFfi.allocationSize(value.`failureText`)
    )

    override fun write(value: FeeSessionFfi, buf: ByteBuffer) {
        FfiConverterOptionalTypeDieselFeeSession.write(value.`session`, buf)
        FfiConverterString.write(value.`basePsbtHex`, buf)
        FfiConverterSequenceTypeFeeLineFfi.write(value.`lines`, buf)
        FfiConverterOptionalTypeFeeFailureFfi.write(value.`failure`, buf)
        FfiConverterOptionalTypeUiTextFfi.write(value.`failureText`, buf)
    }
}
