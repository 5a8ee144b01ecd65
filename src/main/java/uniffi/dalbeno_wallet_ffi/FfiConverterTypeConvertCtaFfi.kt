/*
 * Serializes a ConvertCtaFfi to and from a ByteBuffer as three fields in a fixed order: the label,
 * the enabled flag, then an optional blocker. Each field is handled by its own converter.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeConvertCtaFfi: FfiConverterRustBuffer<ConvertCtaFfi> {
    override fun read(buf: ByteBuffer): ConvertCtaFfi {
        // Arguments are read by position, so this order must match write below. Swapping any two
        // would misparse every field after them.
        return ConvertCtaFfi(
            FfiConverterTypeUiTextFfi.read(buf),
            FfiConverterBoolean.read(buf),
            FfiConverterOptionalTypeUiTextFfi.read(buf),
        )
    }

    override fun allocationSize(value: ConvertCtaFfi) = (
            FfiConverterTypeUiTextFfi.allocationSize(value.`label`) +
            FfiConverterBoolean.allocationSize(value.`enabled`) +
            FfiConverterOptionalTypeUiTextFfi.allocationSize(value.`blocker`)
    )

    override fun write(value: ConvertCtaFfi, buf: ByteBuffer) {
        FfiConverterTypeUiTextFfi.write(value.`label`, buf)
        FfiConverterBoolean.write(value.`enabled`, buf)
        FfiConverterOptionalTypeUiTextFfi.write(value.`blocker`, buf)
    }
}
