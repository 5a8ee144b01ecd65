package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeConvertPresetFfi: FfiConverterRustBuffer<ConvertPresetFfi> {
    override fun read(buf: ByteBuffer): ConvertPresetFfi {
        return ConvertPresetFfi(
            FfiConverterUInt.read(buf),
            FfiConverterTypeUiTextFfi.read(buf),
            FfiConverterBoolean.read(buf),
        )
    }

    /**
     * The UInt and the Boolean have fixed widths, so only the label's size varies between presets.
     */
    override fun allocationSize(value: ConvertPresetFfi) = (
            FfiConverterUInt.allocationSize(value.`bps`) +
            FfiConverterTypeUiTextFfi.allocationSize(value.`label`) +
            FfiConverterBoolean.allocationSize(value.`selected`)
    )

    override fun write(value: ConvertPresetFfi, buf: ByteBuffer) {
            FfiConverterUInt.write(value.`bps`, buf)
            FfiConverterTypeUiTextFfi.write(value.`label`, buf)
            FfiConverterBoolean.write(value.`selected`, buf)
    }
}
