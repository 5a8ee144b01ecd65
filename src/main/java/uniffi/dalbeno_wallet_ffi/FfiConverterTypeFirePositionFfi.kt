/*
 * Converts FirePositionFfi records to and from the byte buffer passed across the native boundary
 * by handing each field to the matching primitive converter. write emits the fields in a fixed
 * sequence. read consumes them in that same sequence and passes the results positionally to the
 * constructor, so the two must stay aligned with each other and with the constructor's parameter
 * order. allocationSize adds up each field's own size so that it matches what write fills.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeFirePositionFfi: FfiConverterRustBuffer<FirePositionFfi> {
    override fun read(buf: ByteBuffer): FirePositionFfi {
        // Arguments are positional. The leading UInt and ULong become positionIdBlock and
        // positionIdTx, the nine strings run from positionIndex to claimableNow, and the trailing
        // UInt, ULong and Boolean become depositTokenBlock, depositTokenTx and isSplit.
        return FirePositionFfi(
            FfiConverterUInt.read(buf),
            FfiConverterULong.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterUInt.read(buf),
            FfiConverterULong.read(buf),
            FfiConverterBoolean.read(buf),
        )
    }

    override fun allocationSize(value: FirePositionFfi) = (
            FfiConverterUInt.allocationSize(value.`positionIdBlock`) +
            FfiConverterULong.allocationSize(value.`positionIdTx`) +
            FfiConverterString.allocationSize(value.`positionIndex`) +
            FfiConverterString.allocationSize(value.`lpLocked`) +
            FfiConverterString.allocationSize(value.`weightedAmount`) +
            FfiConverterString.allocationSize(value.`lockEnd`) +
            FfiConverterString.allocationSize(value.`lockDuration`) +
            FfiConverterString.allocationSize(value.`multiplier`) +
            FfiConverterString.allocationSize(value.`rewardCheckpoint`) +
            FfiConverterString.allocationSize(value.`pendingRewards`) +
            FfiConverterString.allocationSize(value.`claimableNow`) +
            FfiConverterUInt.allocationSize(value.`depositTokenBlock`) +
            FfiConverterULong.allocationSize(value.`depositTokenTx`) +
            FfiConverterBoolean.allocationSize(value.`isSplit`)
    )

    /**
     * If a field is added, removed or reordered here but not in read and allocationSize, every
     * later field shifts, and read decodes the wrong values.
     */
    override fun write(value: FirePositionFfi, buf: ByteBuffer) {
        FfiConverterUInt.write(value.`positionIdBlock`, buf)
        FfiConverterULong.write(value.`positionIdTx`, buf)
        FfiConverterString.write(value.`positionIndex`, buf)
        FfiConverterString.write(value.`lpLocked`, buf)
        FfiConverterString.write(value.`weightedAmount`, buf)
        FfiConverterString.write(value.`lockEnd`, buf)
        FfiConverterString.write(value.`lockDuration`, buf)
        FfiConverterString.write(value.`multiplier`, buf)
        FfiConverterString.write(value.`rewardCheckpoint`, buf)
        FfiConverterString.write(value.`pendingRewards`, buf)
        FfiConverterString.write(value.`claimableNow`, buf)
        FfiConverterUInt.write(value.`depositTokenBlock`, buf)
        FfiConverterULong.write(value.`depositTokenTx`, buf)
        FfiConverterBoolean.write(value.`isSplit`, buf)
    }
}
