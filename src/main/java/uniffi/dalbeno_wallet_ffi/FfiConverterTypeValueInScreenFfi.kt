/*
 * Converts a ValueInScreenFfi record to and from a byte buffer as five fields in a fixed order:
 * three UiTextFfi values, a ValueInBodyFfi and an optional UiTextFfi, each handled by that field's
 * own converter. read, allocationSize and write must list the fields in the same order, because
 * the buffer carries no field names.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeValueInScreenFfi: FfiConverterRustBuffer<ValueInScreenFfi> {
    /**
     * Fields are decoded by position straight into the constructor. title, noticeTitle and
     * noticeBody share one type, so swapping any two of them here or in write would still decode
     * without error but put the text in the wrong field.
     */
    override fun read(buf: ByteBuffer): ValueInScreenFfi {
        return ValueInScreenFfi(
            FfiConverterTypeUiTextFfi.read(buf),
            FfiConverterTypeUiTextFfi.read(buf),
            FfiConverterTypeUiTextFfi.read(buf),
            FfiConverterTypeValueInBodyFfi.read(buf),
            FfiConverterOptionalTypeUiTextFfi.read(buf),
        )
    }

    /**
     * The size is the plain sum of each field's own size with no extra header, so it must match
     * exactly what write emits.
     */
    override fun allocationSize(value: ValueInScreenFfi) = (
            FfiConverterTypeUiTextFfi.allocationSize(value.`title`) +
            FfiConverterTypeUiTextFfi.allocationSize(value.`noticeTitle`) +
            FfiConverterTypeUiTextFfi.allocationSize(value.`noticeBody`) +
            FfiConverterTypeValueInBodyFfi.allocationSize(value.`body`) +
            FfiConverterOptionalTypeUiTextFfi.allocationSize(value.`launchError`)
    )

    override fun write(value: ValueInScreenFfi, buf: ByteBuffer) {
            FfiConverterTypeUiTextFfi.write(value.`title`, buf)
            FfiConverterTypeUiTextFfi.write(value.`noticeTitle`, buf)
            FfiConverterTypeUiTextFfi.write(value.`noticeBody`, buf)
            FfiConverterTypeValueInBodyFfi.write(value.`body`, buf)
            FfiConverterOptionalTypeUiTextFfi.write(value.`launchError`, buf)
    }
}
