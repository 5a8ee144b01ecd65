/*
 * Converts a FeeShortfallFfi to and from a byte buffer by delegating to its field converters,
 * first the kind enum and then the optional text. allocationSize sums both parts so a caller can
 * size the buffer before write.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeFeeShortfallFfi: FfiConverterRustBuffer<FeeShortfallFfi> {
    override fun read(buf: ByteBuffer): FeeShortfallFfi {
        return FeeShortfallFfi(
            FfiConverterTypeFeeShortfallKindFfi.read(buf),
            FfiConverterOptionalTypeUiTextFfi.read(buf),
        )
    }

    override fun allocationSize(value: FeeShortfallFfi): ULong = (
            FfiConverterTypeFeeShortfallKindFfi.allocationSize(value.`kind`)
            + FfiConverterOptionalTypeUiTextFfi.allocationSize(value.`text`)
    )

    /**
     * The write order must match read's order, or the text bytes would be decoded as the kind.
     */
    override fun write(value: FeeShortfallFfi, buf: ByteBuffer) {
        FfiConverterTypeFeeShortfallKindFfi.write(value.`kind`, buf)
        FfiConverterOptionalTypeUiTextFfi.write(value.`text`, buf)
    }
}
