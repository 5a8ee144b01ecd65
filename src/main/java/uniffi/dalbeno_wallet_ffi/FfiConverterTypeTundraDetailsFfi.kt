/*
 * Reads and writes TundraDetailsFfi as ten fields in a fixed order. The order is a visibility
 * flag, three row sequences (summary, rows, opened), two optional health displays, and four text
 * values. Each field is handled by the converter for its type. read passes the values to the
 * constructor by position, allocationSize adds up the same ten field sizes, and write emits them
 * in the same order. Several neighbouring fields share a type, so a misordering in one method
 * would not fail; it would quietly put data in the wrong field.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeTundraDetailsFfi: FfiConverterRustBuffer<TundraDetailsFfi> {
    override fun read(buf: ByteBuffer): TundraDetailsFfi {
        // Each read consumes bytes from the buffer's current position, so these calls must stay in
        // the order that write uses.
        return TundraDetailsFfi(
            FfiConverterBoolean.read(buf),
            FfiConverterSequenceTypeTundraRowFfi.read(buf),
            FfiConverterSequenceTypeTundraRowFfi.read(buf),
            FfiConverterSequenceTypeTundraRowFfi.read(buf),
            FfiConverterOptionalTypeTundraHealthDisplayFfi.read(buf),
            FfiConverterOptionalTypeTundraHealthDisplayFfi.read(buf),
            FfiConverterTypeTundraTextFfi.read(buf),
            FfiConverterTypeTundraTextFfi.read(buf),
            FfiConverterTypeTundraTextFfi.read(buf),
            FfiConverterTypeTundraTextFfi.read(buf),
        )
    }

    /**
     * The total has to equal the bytes write emits. The sequence and optional sizes depend on the
     * list lengths and on whether each health display is present.
     */
    override fun allocationSize(value: TundraDetailsFfi) = (
            FfiConverterBoolean.allocationSize(value.`visible`) +
            FfiConverterSequenceTypeTundraRowFfi.allocationSize(value.`summary`) +
            FfiConverterSequenceTypeTundraRowFfi.allocationSize(value.`rows`) +
            FfiConverterSequenceTypeTundraRowFfi.allocationSize(value.`opened`) +
            FfiConverterOptionalTypeTundraHealthDisplayFfi.allocationSize(value.`healthAfter`) +
            FfiConverterOptionalTypeTundraHealthDisplayFfi.allocationSize(value.`healthAfterPinned`) +
            FfiConverterTypeTundraTextFfi.allocationSize(value.`healthAfterTitle`) +
            FfiConverterTypeTundraTextFfi.allocationSize(value.`expandedCd`) +
            FfiConverterTypeTundraTextFfi.allocationSize(value.`collapsedCd`) +
            FfiConverterTypeTundraTextFfi.allocationSize(value.`gearCd`)
    )

    override fun write(value: TundraDetailsFfi, buf: ByteBuffer) {
            FfiConverterBoolean.write(value.`visible`, buf)
            FfiConverterSequenceTypeTundraRowFfi.write(value.`summary`, buf)
            FfiConverterSequenceTypeTundraRowFfi.write(value.`rows`, buf)
            FfiConverterSequenceTypeTundraRowFfi.write(value.`opened`, buf)
            // healthAfter is written before healthAfterPinned, and read expects the same order.
            FfiConverterOptionalTypeTundraHealthDisplayFfi.write(value.`healthAfter`, buf)
            FfiConverterOptionalTypeTundraHealthDisplayFfi.write(value.`healthAfterPinned`, buf)
            // These four text fields come last, in the order healthAfterTitle, expandedCd,
            // collapsedCd, gearCd, which matches the last four reads above.
            FfiConverterTypeTundraTextFfi.write(value.`healthAfterTitle`, buf)
            FfiConverterTypeTundraTextFfi.write(value.`expandedCd`, buf)
            FfiConverterTypeTundraTextFfi.write(value.`collapsedCd`, buf)
            FfiConverterTypeTundraTextFfi.write(value.`gearCd`, buf)
    }
}
