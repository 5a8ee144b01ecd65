/*
 * Moves a PendingItemFfi record to and from a Rust buffer, handing nested parts to other
 * converters. The source goes through FfiConverterTypeFfiPendingSource, the alkane deltas through
 * a sequence of the PendingAlkaneDeltaFfi converter, and conflictsWith through a string sequence.
 * read, allocationSize and write walk the nine fields in one fixed order. Because read passes
 * values by position, that order must also match the constructor's parameters.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypePendingItemFfi : FfiConverterRustBuffer<PendingItemFfi> {
    override fun read(buf: ByteBuffer): PendingItemFfi {
        // Booleans fill the fifth, sixth and eighth positions. Since they share a type, a
        // reordering would decode without error but set the wrong flags.
        return PendingItemFfi(
            FfiConverterString.read(buf),
            FfiConverterTypeFfiPendingSource.read(buf),
            FfiConverterLong.read(buf),
            FfiConverterSequenceTypePendingAlkaneDeltaFfi.read(buf),
            FfiConverterBoolean.read(buf),
            FfiConverterBoolean.read(buf),
            FfiConverterOptionalString.read(buf),
            FfiConverterBoolean.read(buf),
            FfiConverterSequenceString.read(buf),
        )
    }

    /**
     * The two sequences add their own element sizes, so the total grows with the number of deltas
     * and conflicting ids.
     */
    override fun allocationSize(value: PendingItemFfi) = (
            FfiConverterString.allocationSize(value.txid) +
            FfiConverterTypeFfiPendingSource.allocationSize(value.source) +
            FfiConverterLong.allocationSize(value.btcDeltaSats) +
            FfiConverterSequenceTypePendingAlkaneDeltaFfi.allocationSize(value.alkaneDeltas) +
            FfiConverterBoolean.allocationSize(value.alkanesKnown) +
            FfiConverterBoolean.allocationSize(value.reverted) +
            FfiConverterOptionalString.allocationSize(value.revertReason) +
            FfiConverterBoolean.allocationSize(value.conflict) +
            FfiConverterSequenceString.allocationSize(value.conflictsWith)
    )

    override fun write(value: PendingItemFfi, buf: ByteBuffer) {
        FfiConverterString.write(value.txid, buf)
        FfiConverterTypeFfiPendingSource.write(value.source, buf)
        // btcDeltaSats is a signed Long, so negative deltas pass through unchanged.
        FfiConverterLong.write(value.btcDeltaSats, buf)
        FfiConverterSequenceTypePendingAlkaneDeltaFfi.write(value.alkaneDeltas, buf)
        FfiConverterBoolean.write(value.alkanesKnown, buf)
        FfiConverterBoolean.write(value.reverted, buf)
        FfiConverterOptionalString.write(value.revertReason, buf)
        FfiConverterBoolean.write(value.conflict, buf)
        FfiConverterSequenceString.write(value.conflictsWith, buf)
    }
}
