/*
 * Converts a FireLockPositionFfi record of 25 fields to and from bytes, with no tag in front since
 * the type has only one shape. read calls each field converter in sequence and passes the results
 * to the constructor by position, write puts the fields out in that same sequence, and
 * allocationSize sums each field's size. Nothing in the byte stream names the fields, so the three
 * lists must stay in step: adding, removing or reordering a field in only one of them shifts every
 * later read. Amounts, identifiers and the whyNo fields are strings, start and end are ULong, tier
 * is UInt and the flags are Boolean.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

/**
 * Stateless singleton used through the FfiConverterRustBuffer contract, like the action converter.
 */
public object FfiConverterTypeFireLockPositionFfi: FfiConverterRustBuffer<FireLockPositionFfi> {
    override fun read(buf: ByteBuffer): FireLockPositionFfi {
        // Arguments are evaluated left to right, so each read takes the next field from buf in the
        // order write put it there; the constructor's parameter order must match, since a String
        // read where a ULong was written would misread the bytes.
        return FireLockPositionFfi(
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterULong.read(buf),
            FfiConverterULong.read(buf),
            FfiConverterUInt.read(buf),
            FfiConverterBoolean.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterBoolean.read(buf),
            FfiConverterBoolean.read(buf),
            FfiConverterBoolean.read(buf),
            FfiConverterBoolean.read(buf),
            FfiConverterString.read(buf),
            FfiConverterBoolean.read(buf),
            FfiConverterBoolean.read(buf),
            FfiConverterBoolean.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterBoolean.read(buf),
            FfiConverterBoolean.read(buf),
        )
    }

    /**
     * The sum has one term per field and no tag term, unlike the action enum; the result sizes the
     * buffer that write then fills.
     */
    override fun allocationSize(value: FireLockPositionFfi) = (
            FfiConverterString.allocationSize(value.positionId)
            + FfiConverterString.allocationSize(value.index)
            + FfiConverterString.allocationSize(value.amount)
            + FfiConverterString.allocationSize(value.boostX100)
            + FfiConverterULong.allocationSize(value.start)
            + FfiConverterULong.allocationSize(value.end)
            + FfiConverterUInt.allocationSize(value.tier)
            + FfiConverterBoolean.allocationSize(value.live)
            + FfiConverterString.allocationSize(value.weightLp)
            + FfiConverterString.allocationSize(value.accrued)
            + FfiConverterString.allocationSize(value.claimable)
            + FfiConverterBoolean.allocationSize(value.canClaim)
            + FfiConverterBoolean.allocationSize(value.canUnstake)
            + FfiConverterBoolean.allocationSize(value.canExtend)
            + FfiConverterBoolean.allocationSize(value.canBoost)
            + FfiConverterString.allocationSize(value.outstanding)
            + FfiConverterBoolean.allocationSize(value.canClaimSome)
            + FfiConverterBoolean.allocationSize(value.offersExtend)
            + FfiConverterBoolean.allocationSize(value.offersBoost)
            + FfiConverterString.allocationSize(value.whyNoClaimSome)
            + FfiConverterString.allocationSize(value.whyNoUnstake)
            + FfiConverterString.allocationSize(value.whyNoExtend)
            + FfiConverterString.allocationSize(value.whyNoBoost)
            + FfiConverterBoolean.allocationSize(value.claimStalled)
            + FfiConverterBoolean.allocationSize(value.claimOldestStalled)
    )

    /**
     * Fields go out in exactly the order read expects them.
     */
    override fun write(value: FireLockPositionFfi, buf: ByteBuffer) {
        FfiConverterString.write(value.positionId, buf)
        FfiConverterString.write(value.index, buf)
        FfiConverterString.write(value.amount, buf)
        FfiConverterString.write(value.boostX100, buf)
        // start and end are the only ULong fields and tier is the only UInt, so their place
        // between the String and Boolean groups is part of the layout.
        FfiConverterULong.write(value.start, buf)
        FfiConverterULong.write(value.end, buf)
        FfiConverterUInt.write(value.tier, buf)
        FfiConverterBoolean.write(value.live, buf)
        FfiConverterString.write(value.weightLp, buf)
        FfiConverterString.write(value.accrued, buf)
        FfiConverterString.write(value.claimable, buf)
        FfiConverterBoolean.write(value.canClaim, buf)
        FfiConverterBoolean.write(value.canUnstake, buf)
        FfiConverterBoolean.write(value.canExtend, buf)
        FfiConverterBoolean.write(value.canBoost, buf)
        FfiConverterString.write(value.outstanding, buf)
        FfiConverterBoolean.write(value.canClaimSome, buf)
        FfiConverterBoolean.write(value.offersExtend, buf)
        FfiConverterBoolean.write(value.offersBoost, buf)
        FfiConverterString.write(value.whyNoClaimSome, buf)
        FfiConverterString.write(value.whyNoUnstake, buf)
        FfiConverterString.write(value.whyNoExtend, buf)
        FfiConverterString.write(value.whyNoBoost, buf)
        // The last two Boolean flags close the record; a new field has to go at the same point
        // here, in read and in allocationSize.
        FfiConverterBoolean.write(value.claimStalled, buf)
        FfiConverterBoolean.write(value.claimOldestStalled, buf)
    }
}
