/*
 * Holds one summary row (label text, value text, tone) and converts it to and from a byte buffer
 * by passing each field, in declaration order, to that field's own converter.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

/**
 * One label/value line of a summary the core builds, with the tone of its value.
 */
data class UiRowFfi(
    var label: UiTextFfi,
    var value: UiTextFfi,
    var tone: UiToneFfi
) {
    companion object
}

public object FfiConverterTypeUiRowFfi : FfiConverterRustBuffer<UiRowFfi> {
    /**
     * Reads must follow the write order of label, value, tone; both texts use one converter, so
     * swapping them would silently exchange label and value.
     */
    override fun read(buf: ByteBuffer) = UiRowFfi(FfiConverterTypeUiTextFfi.read(buf), FfiConverterTypeUiTextFfi.read(buf), FfiConverterTypeUiToneFfi.read(buf))
    override fun allocationSize(value: UiRowFfi) =
        FfiConverterTypeUiTextFfi.allocationSize(value.label) + FfiConverterTypeUiTextFfi.allocationSize(value.value) + FfiConverterTypeUiToneFfi.allocationSize(value.tone)
    override fun write(value: UiRowFfi, buf: ByteBuffer) {
        FfiConverterTypeUiTextFfi.write(value.label, buf)
        FfiConverterTypeUiTextFfi.write(value.value, buf)
        FfiConverterTypeUiToneFfi.write(value.tone, buf)
    }
}
