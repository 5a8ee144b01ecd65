/*
 * Converts a SpendWaitFfi between its Kotlin form and the byte layout shared with Rust, handling
 * six numeric and boolean fields in one fixed order across read, allocationSize and write.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeSpendWaitFfi: FfiConverterRustBuffer<SpendWaitFfi> {
    /**
     * finalityBlocks and indexSats are adjacent ULongs, so exchanging their reads would still
     * type-check but swap the two values.
     */
    override fun read(buf: ByteBuffer): SpendWaitFfi {
        return SpendWaitFfi(
            FfiConverterULong.read(buf),
            FfiConverterUInt.read(buf),
            FfiConverterULong.read(buf),
            FfiConverterULong.read(buf),
            FfiConverterUInt.read(buf),
            FfiConverterBoolean.read(buf),
        )
    }

    /**
     * Every field here is fixed width, so the total is 3×8 + 2×4 + 1 = 33 bytes for any value.
     */
    override fun allocationSize(value: SpendWaitFfi): ULong {
        return (
            FfiConverterULong.allocationSize(value.`finalitySats`) +
            FfiConverterUInt.allocationSize(value.`finalityCount`) +
            FfiConverterULong.allocationSize(value.`finalityBlocks`) +
            FfiConverterULong.allocationSize(value.`indexSats`) +
            FfiConverterUInt.allocationSize(value.`indexCount`) +
            FfiConverterBoolean.allocationSize(value.`ordUnavailable`)
        )
    }

    override fun write(value: SpendWaitFfi, buf: ByteBuffer) {
        FfiConverterULong.write(value.`finalitySats`, buf)
        FfiConverterUInt.write(value.`finalityCount`, buf)
        FfiConverterULong.write(value.`finalityBlocks`, buf)
        FfiConverterULong.write(value.`indexSats`, buf)
        FfiConverterUInt.write(value.`indexCount`, buf)
        FfiConverterBoolean.write(value.`ordUnavailable`, buf)
    }
}
