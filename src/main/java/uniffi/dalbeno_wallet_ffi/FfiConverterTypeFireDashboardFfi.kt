/*
 * Moves a FireDashboardFfi record across the Rust boundary as a flat run of bytes in a RustBuffer.
 * read rebuilds the record by decoding its 31 fields one after another. allocationSize adds up the
 * bytes each field needs, and write encodes the same fields in the same order. The three methods
 * share one implicit layout in which position, not name, identifies each value, so their field
 * lists and the Rust side must always agree. The positions and bondPositions lists are handed to
 * their own sequence converters.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

/**
 * Holds no state of its own. All progress lives in the ByteBuffer's position, which each field
 * read or write moves forward, so one object can serve any number of calls.
 */
public object FfiConverterTypeFireDashboardFfi: FfiConverterRustBuffer<FireDashboardFfi> {
    override fun read(buf: ByteBuffer): FireDashboardFfi {
        // Kotlin evaluates arguments in the order they are written, so buf is consumed top to
        // bottom exactly as listed here, and this list must mirror write field for field. Swapping
        // two adjacent String fields would still decode, but their values would land in each
        // other's properties. Swapping a String with a ULong would misalign every later field.
        return FireDashboardFfi(
            fireSupplyTotal = FfiConverterString.read(buf),
            fireSupplyMax = FfiConverterString.read(buf),
            fireEmissionRemaining = FfiConverterString.read(buf),
            fireDecimals = FfiConverterUInt.read(buf),
            stakingTotalWeighted = FfiConverterString.read(buf),
            stakingEmissionRate = FfiConverterString.read(buf),
            stakingCurrentEpoch = FfiConverterString.read(buf),
            stakingCloneBlock = FfiConverterULong.read(buf),
            stakingCloneTx = FfiConverterULong.read(buf),
            bondingDiscountBps = FfiConverterString.read(buf),
            bondingFirePrice = FfiConverterString.read(buf),
            bondingAvailableFire = FfiConverterString.read(buf),
            redemptionRate = FfiConverterString.read(buf),
            redemptionFeeBps = FfiConverterString.read(buf),
            redemptionTotal = FfiConverterString.read(buf),
            treasuryBackingValue = FfiConverterString.read(buf),
            oracleFirePrice = FfiConverterString.read(buf),
            positions = FfiConverterSequenceTypeFirePositionFfi.read(buf),
            bondPositions = FfiConverterSequenceTypeFireBondFfi.read(buf),
            snapshotHeight = FfiConverterULong.read(buf),
            snapshotAgeSec = FfiConverterUInt.read(buf),
            epochExpiryBlock = FfiConverterULong.read(buf),
            wlpTokenId = FfiConverterString.read(buf),
            stakingTotalRawStake = FfiConverterString.read(buf),
            stakingTotalLockedLp = FfiConverterString.read(buf),
            stakingPositionCount = FfiConverterULong.read(buf),
            tokenStakingPoolRemaining = FfiConverterString.read(buf),
            tokenBondingPoolRemaining = FfiConverterString.read(buf),
            bondingTotalBondedFire = FfiConverterString.read(buf),
            bondingTotalClaimedFire = FfiConverterString.read(buf),
            bondingHalvingEpoch = FfiConverterULong.read(buf),
        )
    }

    /**
     * Sums the per-field sizes so that a buffer big enough for write can be reserved before
     * writing. Every field that write emits must be counted here, or write runs past the reserved
     * space. The fixed-width part is two UInts at 4 bytes each and six ULongs at 8 bytes each, 56
     * bytes in all. The strings and the two lists add sizes that depend on their contents.
     */
    override fun allocationSize(value: FireDashboardFfi) = (
            FfiConverterString.allocationSize(value.fireSupplyTotal) +
            FfiConverterString.allocationSize(value.fireSupplyMax) +
            FfiConverterString.allocationSize(value.fireEmissionRemaining) +
            FfiConverterUInt.allocationSize(value.fireDecimals) +
            FfiConverterString.allocationSize(value.stakingTotalWeighted) +
            FfiConverterString.allocationSize(value.stakingEmissionRate) +
            FfiConverterString.allocationSize(value.stakingCurrentEpoch) +
            FfiConverterULong.allocationSize(value.stakingCloneBlock) +
            FfiConverterULong.allocationSize(value.stakingCloneTx) +
            FfiConverterString.allocationSize(value.bondingDiscountBps) +
            FfiConverterString.allocationSize(value.bondingFirePrice) +
            FfiConverterString.allocationSize(value.bondingAvailableFire) +
            FfiConverterString.allocationSize(value.redemptionRate) +
            FfiConverterString.allocationSize(value.redemptionFeeBps) +
            FfiConverterString.allocationSize(value.redemptionTotal) +
            FfiConverterString.allocationSize(value.treasuryBackingValue) +
            FfiConverterString.allocationSize(value.oracleFirePrice) +
            FfiConverterSequenceTypeFirePositionFfi.allocationSize(value.positions) +
            FfiConverterSequenceTypeFireBondFfi.allocationSize(value.bondPositions) +
            FfiConverterULong.allocationSize(value.snapshotHeight) +
            FfiConverterUInt.allocationSize(value.snapshotAgeSec) +
            FfiConverterULong.allocationSize(value.epochExpiryBlock) +
            FfiConverterString.allocationSize(value.wlpTokenId) +
            FfiConverterString.allocationSize(value.stakingTotalRawStake) +
            FfiConverterString.allocationSize(value.stakingTotalLockedLp) +
            FfiConverterULong.allocationSize(value.stakingPositionCount) +
            FfiConverterString.allocationSize(value.tokenStakingPoolRemaining) +
            FfiConverterString.allocationSize(value.tokenBondingPoolRemaining) +
            FfiConverterString.allocationSize(value.bondingTotalBondedFire) +
            FfiConverterString.allocationSize(value.bondingTotalClaimedFire) +
            FfiConverterULong.allocationSize(value.bondingHalvingEpoch)
    )

    /**
     * Encodes into buf starting at its current position. The order here is the wire order, and it
     * must match read and the Rust decoder.
     */
    override fun write(value: FireDashboardFfi, buf: ByteBuffer) {
        FfiConverterString.write(value.fireSupplyTotal, buf)
        FfiConverterString.write(value.fireSupplyMax, buf)
        FfiConverterString.write(value.fireEmissionRemaining, buf)
        // Supply amounts around this line travel as strings while fireDecimals is a UInt, so this
        // converter performs no numeric conversion of the amounts.
        FfiConverterUInt.write(value.fireDecimals, buf)
        FfiConverterString.write(value.stakingTotalWeighted, buf)
        FfiConverterString.write(value.stakingEmissionRate, buf)
        FfiConverterString.write(value.stakingCurrentEpoch, buf)
        // stakingCloneBlock and stakingCloneTx, like every ULong here, take 8 bytes each whatever
        // their value.
        FfiConverterULong.write(value.stakingCloneBlock, buf)
        FfiConverterULong.write(value.stakingCloneTx, buf)
        FfiConverterString.write(value.bondingDiscountBps, buf)
        FfiConverterString.write(value.bondingFirePrice, buf)
        FfiConverterString.write(value.bondingAvailableFire, buf)
        FfiConverterString.write(value.redemptionRate, buf)
        FfiConverterString.write(value.redemptionFeeBps, buf)
        FfiConverterString.write(value.redemptionTotal, buf)
        FfiConverterString.write(value.treasuryBackingValue, buf)
        FfiConverterString.write(value.oracleFirePrice, buf)
        // The position list goes out first and the bond list second, each through its own sequence
        // converter. An empty list still takes space for its length.
        FfiConverterSequenceTypeFirePositionFfi.write(value.positions, buf)
        FfiConverterSequenceTypeFireBondFfi.write(value.bondPositions, buf)
        // snapshotHeight, snapshotAgeSec and epochExpiryBlock alternate widths of 8, 4 and 8
        // bytes, so reordering them on one side only would misalign the reader.
        FfiConverterULong.write(value.snapshotHeight, buf)
        FfiConverterUInt.write(value.snapshotAgeSec, buf)
        FfiConverterULong.write(value.epochExpiryBlock, buf)
        // The fields from wlpTokenId onward follow the two nested lists, so a reader reaches them
        // only after both lists have been fully consumed.
        FfiConverterString.write(value.wlpTokenId, buf)
        FfiConverterString.write(value.stakingTotalRawStake, buf)
        FfiConverterString.write(value.stakingTotalLockedLp, buf)
        FfiConverterULong.write(value.stakingPositionCount, buf)
        FfiConverterString.write(value.tokenStakingPoolRemaining, buf)
        FfiConverterString.write(value.tokenBondingPoolRemaining, buf)
        FfiConverterString.write(value.bondingTotalBondedFire, buf)
        FfiConverterString.write(value.bondingTotalClaimedFire, buf)
        // bondingHalvingEpoch is the last field. After it, buf's position sits just past the
        // record.
        FfiConverterULong.write(value.bondingHalvingEpoch, buf)
    }
}
