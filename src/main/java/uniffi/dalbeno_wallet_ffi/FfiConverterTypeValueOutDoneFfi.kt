/*
 * Converts a ValueOutDoneFfi record to and from a byte buffer as four fields in order: title,
 * txid, note and button. Only txid is a plain string; the other three go through the UiTextFfi
 * converter.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeValueOutDoneFfi: FfiConverterRustBuffer<ValueOutDoneFfi> {
    override fun read(buf: ByteBuffer): ValueOutDoneFfi {
        // Decoding is positional, so title, note and button, which share a type, depend entirely
        // on write keeping the same order.
        return ValueOutDoneFfi(
            FfiConverterTypeUiTextFfi.read(buf),
            FfiConverterString.read(buf),
            FfiConverterTypeUiTextFfi.read(buf),
            FfiConverterTypeUiTextFfi.read(buf),
        )
    }

    override fun allocationSize(value: ValueOutDoneFfi) = (
            FfiConverterTypeUiTextFfi.allocationSize(value.`title`) +
            FfiConverterString.allocationSize(value.`txid`) +
            FfiConverterTypeUiTextFfi.allocationSize(value.`note`) +
            FfiConverterTypeUiTextFfi.allocationSize(value.`button`)
    )

    override fun write(value: ValueOutDoneFfi, buf: ByteBuffer) {
            FfiConverterTypeUiTextFfi.write(value.`title`, buf)
            FfiConverterString.write(value.`txid`, buf)
            FfiConverterTypeUiTextFfi.write(value.`note`, buf)
            FfiConverterTypeUiTextFfi.write(value.`button`, buf)
    }
}
