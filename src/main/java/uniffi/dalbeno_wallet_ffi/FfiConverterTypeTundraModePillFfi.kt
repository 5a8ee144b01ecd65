/*
 * Encodes and decodes TundraModePillFfi through a byte buffer by handing each field to its own
 * converter. read, allocationSize and write must all visit the fields in the same order (mode,
 * label, selected, target), or every field after a mismatch is decoded from the wrong bytes.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeTundraModePillFfi: FfiConverterRustBuffer<TundraModePillFfi> {
    override fun read(buf: ByteBuffer): TundraModePillFfi {
        return TundraModePillFfi(
            FfiConverterTypeTundraSingleModeFfi.read(buf),
            FfiConverterTypeTundraTextFfi.read(buf),
            FfiConverterBoolean.read(buf),
            FfiConverterTypeTundraNavFfi.read(buf),
        )
    }

    /**
     * The total is the sum of each field's encoded size, so the buffer can be sized before write
     * fills it.
     */
    override fun allocationSize(value: TundraModePillFfi): ULong = (
            FfiConverterTypeTundraSingleModeFfi.allocationSize(value.`mode`)
            + FfiConverterTypeTundraTextFfi.allocationSize(value.`label`)
            + FfiConverterBoolean.allocationSize(value.`selected`)
            + FfiConverterTypeTundraNavFfi.allocationSize(value.`target`)
    )

    override fun write(value: TundraModePillFfi, buf: ByteBuffer) {
        FfiConverterTypeTundraSingleModeFfi.write(value.`mode`, buf)
        FfiConverterTypeTundraTextFfi.write(value.`label`, buf)
        FfiConverterBoolean.write(value.`selected`, buf)
        FfiConverterTypeTundraNavFfi.write(value.`target`, buf)
    }
}
