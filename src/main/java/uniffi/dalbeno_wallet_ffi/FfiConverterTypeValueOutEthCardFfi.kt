/*
 * Converts a ValueOutEthCardFfi to and from a byte buffer by handing each of its five fields to
 * that field's own converter, in this order: title, note, the optional priced text, checked,
 * enabled. read, allocationSize and write must keep the same order and the same converters, or
 * every field after the first mismatch is read from the wrong bytes.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

object FfiConverterTypeValueOutEthCardFfi: FfiConverterRustBuffer<ValueOutEthCardFfi> {
    override fun read(buf: ByteBuffer): ValueOutEthCardFfi {
        // The arguments are positional, so their order is both the constructor's parameter order
        // and the order in which bytes are consumed.
        return ValueOutEthCardFfi(
            FfiConverterTypeUiTextFfi.read(buf),
            FfiConverterTypeUiTextFfi.read(buf),
            FfiConverterOptionalTypeUiTextFfi.read(buf),
            FfiConverterBoolean.read(buf),
            FfiConverterBoolean.read(buf),
        )
    }

    override fun allocationSize(value: ValueOutEthCardFfi) = (
            FfiConverterTypeUiTextFfi.allocationSize(value.`title`) +
            FfiConverterTypeUiTextFfi.allocationSize(value.`note`) +
            FfiConverterOptionalTypeUiTextFfi.allocationSize(value.`priced`) +
            FfiConverterBoolean.allocationSize(value.`checked`) +
            FfiConverterBoolean.allocationSize(value.`enabled`)
    )

    override fun write(value: ValueOutEthCardFfi, buf: ByteBuffer) {
            FfiConverterTypeUiTextFfi.write(value.`title`, buf)
            FfiConverterTypeUiTextFfi.write(value.`note`, buf)
            FfiConverterOptionalTypeUiTextFfi.write(value.`priced`, buf)
            FfiConverterBoolean.write(value.`checked`, buf)
            FfiConverterBoolean.write(value.`enabled`, buf)
    }
}
