/*
 * Converts TundraChipFfi to buffer bytes and back, one field at a time: kind, label, raw, fillText
 * and enabled. Each field goes through its own converter. read builds the chip by position from
 * values taken in this order, and write must emit the same order.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeTundraChipFfi: FfiConverterRustBuffer<TundraChipFfi> {
    override fun read(buf: ByteBuffer): TundraChipFfi {
        return TundraChipFfi(
            FfiConverterTypeTundraChipKindFfi.read(buf),
            FfiConverterTypeTundraTextFfi.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterBoolean.read(buf),
        )
    }

    /**
     * The sum of the five field sizes must match what write produces, or the buffer is sized
     * wrongly.
     */
    override fun allocationSize(value: TundraChipFfi) = (
            FfiConverterTypeTundraChipKindFfi.allocationSize(value.`kind`) +
            FfiConverterTypeTundraTextFfi.allocationSize(value.`label`) +
            FfiConverterString.allocationSize(value.`raw`) +
            FfiConverterString.allocationSize(value.`fillText`) +
            FfiConverterBoolean.allocationSize(value.`enabled`)
    )

    override fun write(value: TundraChipFfi, buf: ByteBuffer) {
            FfiConverterTypeTundraChipKindFfi.write(value.`kind`, buf)
            FfiConverterTypeTundraTextFfi.write(value.`label`, buf)
            // raw and fillText are both strings, so swapping them here or in read would raise no
            // error and would silently exchange their values.
            FfiConverterString.write(value.`raw`, buf)
            FfiConverterString.write(value.`fillText`, buf)
            FfiConverterBoolean.write(value.`enabled`, buf)
    }
}
