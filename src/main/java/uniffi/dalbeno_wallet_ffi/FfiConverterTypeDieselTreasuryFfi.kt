/*
 * Converts DieselTreasuryFfi records to and from a buffer as one string followed by two booleans,
 * and read, allocationSize and write each walk the fields in that one order.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

/**
 * Reads and writes DieselTreasuryFfi records field by field.
 */


public object FfiConverterTypeDieselTreasuryFfi: FfiConverterRustBuffer<DieselTreasuryFfi> {
    override fun read(buf: ByteBuffer): DieselTreasuryFfi {
        // The constructor takes these values by position, so swapping the two boolean reads would
        // silently exchange dsigilReturned and reverted.
        return DieselTreasuryFfi(
            FfiConverterString.read(buf),
            FfiConverterBoolean.read(buf),
            FfiConverterBoolean.read(buf),
        )
    }

    override fun allocationSize(value: DieselTreasuryFfi) = (
            FfiConverterString.allocationSize(value.`claimableRaw`) +
            FfiConverterBoolean.allocationSize(value.`dsigilReturned`) +
            FfiConverterBoolean.allocationSize(value.`reverted`)
    )

    override fun write(value: DieselTreasuryFfi, buf: ByteBuffer) {
            FfiConverterString.write(value.`claimableRaw`, buf)
            FfiConverterBoolean.write(value.`dsigilReturned`, buf)
            FfiConverterBoolean.write(value.`reverted`, buf)
    }
}
