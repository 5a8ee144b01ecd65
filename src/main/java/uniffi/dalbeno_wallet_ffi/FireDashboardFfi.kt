/*
 * Holds a set of dashboard values in one object: most amounts are kept as text, counters and
 * heights as unsigned integers, plus lists of position and bond records; it has no behaviour of
 * its own.
 */
package uniffi.dalbeno_wallet_ffi

/**
 * Being a data class, equality, hashing and copy cover all constructor properties, including the
 * two lists by content; since every property is a var, changing one alters the hash.
 */
data class FireDashboardFfi (
    var `fireSupplyTotal`: kotlin.String,
    var `fireSupplyMax`: kotlin.String,
    var `fireEmissionRemaining`: kotlin.String,
    var `fireDecimals`: kotlin.UInt,
    var `stakingTotalWeighted`: kotlin.String,
    var `stakingEmissionRate`: kotlin.String,
    var `stakingCurrentEpoch`: kotlin.String,
    var `stakingCloneBlock`: kotlin.ULong,
    var `stakingCloneTx`: kotlin.ULong,
    var `bondingDiscountBps`: kotlin.String,
    var `bondingFirePrice`: kotlin.String,
    var `bondingAvailableFire`: kotlin.String,
    var `redemptionRate`: kotlin.String,
    var `redemptionFeeBps`: kotlin.String,
    var `redemptionTotal`: kotlin.String,
    var `treasuryBackingValue`: kotlin.String,
    var `oracleFirePrice`: kotlin.String,
    var `positions`: List<FirePositionFfi>,
    var `bondPositions`: List<FireBondFfi>,
    var `snapshotHeight`: kotlin.ULong,
    var `snapshotAgeSec`: kotlin.UInt,
    var `epochExpiryBlock`: kotlin.ULong,
    var `wlpTokenId`: kotlin.String,
    var `stakingTotalRawStake`: kotlin.String,
    var `stakingTotalLockedLp`: kotlin.String,
    var `stakingPositionCount`: kotlin.ULong,
    var `tokenStakingPoolRemaining`: kotlin.String,
    var `tokenBondingPoolRemaining`: kotlin.String,
    var `bondingTotalBondedFire`: kotlin.String,
    var `bondingTotalClaimedFire`: kotlin.String,
    var `bondingHalvingEpoch`: kotlin.ULong
) {
    /**
     * The empty companion object gives extension functions a place to attach to the class itself.
     */
    companion object
}
