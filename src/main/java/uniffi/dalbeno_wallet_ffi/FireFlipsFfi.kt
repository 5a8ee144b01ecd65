/*
 * Holds one flat record of bond, backing, redemption, week, staker, lock, seat, vault and price
 * readings, with nested lists of market, lock-position and stalled-vault records. Most amounts are
 * carried as strings, and only the bond rate deadline, snapshot height and snapshot age are typed
 * as unsigned integers.
 */
package uniffi.dalbeno_wallet_ffi

/**
 * As a data class, equality, hashCode and copy cover every constructor field, with lists compared
 * element by element; because each field is var, changing one after the record sits in a hash set
 * or map changes its hash.
 */
data class FireFlipsFfi(
    var bondStatus: String,
    var bondValueMode: Boolean,
    var bondDiscountBps: String,
    var bondMarkets: List<FireBondMarketFfi>,
    var bondRateMultPpm: String,
    var bondRateMultUntil: ULong,
    var backingStatus: String,
    var backingLpA: String,
    var backingBalA: String,
    var backingLpB: String,
    var backingBalB: String,
    var backingDiesel: String,
    var backingBalDiesel: String,
    var redemptionStatus: String,
    var redemptionDynamic: Boolean,
    var redemptionBasePpm: String,
    var redemptionExcessPpm: String,
    var redemptionMarginalPpm: String,
    var redemptionExitAvailable: String,
    var redemptionExitCap: String,
    var redemptionBumpKPpm: String,
    var redemptionMaxFeePpm: String,
    var redemptionMin: String,
    var weekStatus: String,
    var weekLockRetired: Boolean,
    var stakersMultStatus: String,
    var stakersGovernorPpm: String,
    var stakersBrakePpm: String,
    var stakersRateInForce: String,
    var lockStatus: String,
    var lockLive: Boolean,
    var lockId: String,
    var lockLp: String,
    var lockSwitchesStatus: String,
    var locksClosed: Boolean,
    var permalockOpen: Boolean,
    var burnPricePpm: String,
    var lockBoostsX100: List<String>,
    var lockPositions: List<FireLockPositionFfi>,
    var lockUnresolved: List<String>,
    var lockScanComplete: Boolean,
    var seatDueStatus: String,
    var seatDue: String,
    var seatStalled: Boolean,
    var lockVaultStatus: String,
    var lockActiveVaultIndex: String,
    var lockActiveVault: String,
    var lockAccruing: Boolean,
    var lockPokeFirst: Boolean,
    var lockNewWeightWhy: String,
    var lockBurnWhy: String,
    var lockActiveSeatDue: String,
    var lockStalledStatus: String,
    var lockStalledVaults: List<FireStalledVaultFfi>,
    var firePriceStatus: String,
    var firePriceE8: String,
    var firePriceLp: String,
    var snapshotHeight: ULong,
    var snapshotAgeSec: UInt,
) {
    // Empty here, but it lets extension members be attached as FireFlipsFfi.Companion.
    companion object
}
