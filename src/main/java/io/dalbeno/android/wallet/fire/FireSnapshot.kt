package io.dalbeno.android.wallet.fire

import uniffi.dalbeno_wallet_ffi.FireEmissionFfi
import uniffi.dalbeno_wallet_ffi.FireFlipsFfi

/**
 * Aggregated FIRE protocol state the Fire tab renders from.
 *
 * Amounts are kept as strings; `lastError` carries a failure message
 * when the snapshot could not be read.
 */
data class FireSnapshot(
    val dataAvailable: Boolean = false,

    // ── FireSwap supply ──────────────────────────────────────────────
    val fireSupplyTotal: String = "",
    val fireSupplyMax: String = "",
    val fireEmissionRemaining: String = "",
    val fireDecimals: Int = 8,

    // ── Staking ──────────────────────────────────────────────────────
    val stakingTotalWeighted: String = "",
    val stakingEmissionRate: String = "",
    val stakingCurrentEpoch: String = "",
    val stakingCloneBlock: Long = 0,
    val stakingCloneTx: Long = 0,
    val stakingTotalRawStake: String = "",
    val stakingTotalLockedLp: String = "",
    val stakingPositionCount: Long = 0,
    val tokenStakingPoolRemaining: String = "",
    val tokenBondingPoolRemaining: String = "",

    // ── Bonding ──────────────────────────────────────────────────────
    val bondingDiscountBps: String = "",
    val bondingFirePrice: String = "",
    val bondingAvailableFire: String = "",
    val bondingTotalBondedFire: String = "",
    val bondingTotalClaimedFire: String = "",
    val bondingHalvingEpoch: Long = 0,

    // ── Redemption ───────────────────────────────────────────────────
    val redemptionRate: String = "",
    val redemptionFeeBps: String = "0",
    val redemptionTotal: String = "",

    // ── Treasury / oracle ────────────────────────────────────────────
    val treasuryBackingValue: String = "",
    val oracleFirePrice: String = "",

    // ── Per-user-bound data ──────────────────────────────────────────
    val positions: List<StakingPosition> = emptyList(),
    val userBonds: List<UserBond> = emptyList(),

    // ── Snapshot metadata ────────────────────────────────────────────
    val snapshotHeight: Long = 0,
    val snapshotAgeSec: Int = 0,
    val epochExpiryBlock: Long = 0,
    val wlpTokenId: String = "",

    val lastError: String? = null,

    // ── on-chain flip / emission state ───────────────────────────────
    /** Flip verdict, null when unavailable. */
    val flips: FireFlipsFfi? = null,
    /** Emission state, null when unavailable. */
    val emission: FireEmissionFfi? = null,

    /** True once an emission read succeeded. */
    val emissionRead: Boolean = false,
)
