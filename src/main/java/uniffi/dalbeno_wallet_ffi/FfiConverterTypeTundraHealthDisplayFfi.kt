/*
 * Converts a TundraHealthDisplayFfi record to and from a ByteBuffer by handing each of its five
 * fields, in a fixed order, to the converter for that field's type. The buffer holds only the
 * field values back to back, with no names or tags, so read, write and allocationSize must all use
 * the same field order.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeTundraHealthDisplayFfi: FfiConverterRustBuffer<TundraHealthDisplayFfi> {
    override fun read(buf: ByteBuffer): TundraHealthDisplayFfi {
        return TundraHealthDisplayFfi(
            FfiConverterTypeTundraHealthKindFfi.read(buf),
            FfiConverterString.read(buf),
            FfiConverterTypeTundraBandFfi.read(buf),
            FfiConverterTypeTundraTextFfi.read(buf),
            FfiConverterDouble.read(buf),
        )
    }

    /**
     * The result is the sum of the five field sizes, so a buffer of this size fits exactly what
     * write puts into it for the same value.
     */
    override fun allocationSize(value: TundraHealthDisplayFfi): ULong {
        return (
            FfiConverterTypeTundraHealthKindFfi.allocationSize(value.`kind`) +
            FfiConverterString.allocationSize(value.`valueText`) +
            FfiConverterTypeTundraBandFfi.allocationSize(value.`band`) +
            FfiConverterTypeTundraTextFfi.allocationSize(value.`caption`) +
            FfiConverterDouble.allocationSize(value.`marker`)
        )
    }

    override fun write(value: TundraHealthDisplayFfi, buf: ByteBuffer) {
            FfiConverterTypeTundraHealthKindFfi.write(value.`kind`, buf)
            FfiConverterString.write(value.`valueText`, buf)
            FfiConverterTypeTundraBandFfi.write(value.`band`, buf)
            FfiConverterTypeTundraTextFfi.write(value.`caption`, buf)
            FfiConverterDouble.write(value.`marker`, buf)
    }
}
