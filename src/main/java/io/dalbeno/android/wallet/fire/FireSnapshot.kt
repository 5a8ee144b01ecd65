package io.dalbeno.android.wallet.fire

import uniffi.dalbeno_wallet_ffi.FireEmissionFfi
import uniffi.dalbeno_wallet_ffi.FireFlipsFfi
import android.util.Log
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import io.dalbeno.android.wallet.NetworkPrefs
import uniffi.dalbeno_wallet_ffi.FireBondFfi
import uniffi.dalbeno_wallet_ffi.FireDashboardFfi
import uniffi.dalbeno_wallet_ffi.FirePositionFfi
import uniffi.dalbeno_wallet_ffi.RealtimeStateFfi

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

/**
 * Loads the FIRE dashboard for [nativeHandle] on the current network and
 * reloads it whenever the handle or the network changes.
 */
@Composable
fun rememberFireDashboard(nativeHandle: String?): FireDashboardLoader {
    // A null handle becomes "", so it stays a stable remember key.
    val handle = nativeHandle ?: ""
    val ctx = LocalContext.current
    val network = NetworkPrefs.load(ctx)
    // State and loader are rebuilt when the handle or network changes, which drops the previous
    // network's data.
    val state = remember(handle, network) { mutableStateOf(FireSnapshot()) }
    val loader = remember(handle, network) { FireDashboardLoader(handle, state, network) }
    LaunchedEffect(handle, network) { loader.reload() }
    return loader
}

/**
 * Embedded form: seeds the snapshot from the realtime state's dashboard record
 * whenever its snapshot height changes, and falls back to a full reload while
 * the realtime state carries no dashboard and no data is available yet.
 */
@Composable
fun rememberFireDashboard(nativeHandle: String?, rt: RealtimeStateFfi?): FireDashboardLoader {
    val handle = nativeHandle ?: ""
    val ctx = LocalContext.current
    val network = NetworkPrefs.load(ctx)
    val state = remember(handle, network) { mutableStateOf(FireSnapshot()) }
    val loader = remember(handle, network) { FireDashboardLoader(handle, state, network) }
    val dash = rt?.fireDashboard
    // Keyed on snapshot height, so a new realtime object at the same height does not reseed the
    // snapshot or overwrite loader-fetched fields.
    LaunchedEffect(handle, dash?.snapshotHeight) {
        val d = dash ?: return@LaunchedEffect
        // Keep the loader's flip and emission fields; the FFI record doesn't carry them.
        val fresh = ffiToSnapshot(d).copy(
            lastError = null,
            flips = state.value.flips,
            emission = state.value.emission,
            emissionRead = state.value.emissionRead,
        )
        state.value = fresh
        // Publish the same snapshot to the shared position registry.
        FirePositionRegistry.replace(fresh)
        Log.i(
            "dalbeno-fire",
            "FireDashboard from embed @h=${d.snapshotHeight} pos=${d.positions.size}",
        )
        // Flips were only copied over from the previous state, so fetch them fresh for this
        // height.
        loader.reloadFlips()
    }
    // This re-runs on each new metashrew height and retries a full reload until data arrives (the
    // flips too: a restart can cancel a reload between its dashboard and flip reads). A null
    // realtime state keys on 0, so no retries happen until it appears.
    LaunchedEffect(handle, rt?.metashrewHeight ?: 0uL) {
        // An empty handle never triggers a reload here.
        if (handle.isNotEmpty() && rt?.fireDashboard == null && (!state.value.dataAvailable || state.value.flips == null)) loader.reload()
    }
    return loader
}

/** A blank snapshot with no data. */
@Composable
fun rememberFireSnapshot(): FireSnapshot = remember { FireSnapshot() }

/** FFI dashboard record → UI [FireSnapshot]. */
fun ffiToSnapshot(d: FireDashboardFfi): FireSnapshot {
    val splitPositions = d.positions.map(::ffiToPosition)
    val bonds = d.bondPositions.map(::ffiToBond)
    return FireSnapshot(
        dataAvailable = true,
        fireSupplyTotal = d.fireSupplyTotal,
        fireSupplyMax = d.fireSupplyMax,
        fireEmissionRemaining = d.fireEmissionRemaining,
        fireDecimals = d.fireDecimals.toInt(),
        stakingTotalWeighted = d.stakingTotalWeighted,
        stakingEmissionRate = d.stakingEmissionRate,
        stakingCurrentEpoch = d.stakingCurrentEpoch,
        stakingCloneBlock = d.stakingCloneBlock.toLong(),
        stakingCloneTx = d.stakingCloneTx.toLong(),
        stakingTotalRawStake = d.stakingTotalRawStake,
        stakingTotalLockedLp = d.stakingTotalLockedLp,
        stakingPositionCount = d.stakingPositionCount.toLong(),
        tokenStakingPoolRemaining = d.tokenStakingPoolRemaining,
        tokenBondingPoolRemaining = d.tokenBondingPoolRemaining,
        bondingDiscountBps = d.bondingDiscountBps,
        bondingFirePrice = d.bondingFirePrice,
        bondingAvailableFire = d.bondingAvailableFire,
        bondingTotalBondedFire = d.bondingTotalBondedFire,
        bondingTotalClaimedFire = d.bondingTotalClaimedFire,
        bondingHalvingEpoch = d.bondingHalvingEpoch.toLong(),
        redemptionRate = d.redemptionRate,
        redemptionFeeBps = d.redemptionFeeBps,
        redemptionTotal = d.redemptionTotal,
        treasuryBackingValue = d.treasuryBackingValue,
        oracleFirePrice = d.oracleFirePrice,
        positions = splitPositions,
        userBonds = bonds,
        snapshotHeight = d.snapshotHeight.toLong(),
        epochExpiryBlock = d.epochExpiryBlock.toLong(),
        snapshotAgeSec = d.snapshotAgeSec.toInt(),
        wlpTokenId = d.wlpTokenId,
    )
}

private fun ffiToPosition(p: FirePositionFfi): StakingPosition {
    val mult = p.multiplier.toLongOrNull()
    // Multiplier is scaled so 100_000_000 maps to 10_000 bps; "150000000" gives 15_000. A missing
    // or unparseable value, or one below that base, ends at 10_000.
    val mBps = ((mult ?: 100_000_000L) / 10_000L).toInt().coerceAtLeast(10_000)
    return StakingPosition(
        positionId = "${p.positionIdBlock}:${p.positionIdTx}",
        positionIdBlock = p.positionIdBlock,
        positionIdTx = p.positionIdTx,
        positionIndex = p.positionIndex,
        depositAmount = p.lpLocked,
        weightedAmount = p.weightedAmount,
        pendingRewards = p.pendingRewards,
        claimableNow = p.claimableNow,
        multiplierBps = mBps,
        lockEndBlock = p.lockEnd,
        lockDurationBlocks = p.lockDuration,
        depositTokenId = "${p.depositTokenBlock}:${p.depositTokenTx}",
        isSplit = p.isSplit,
    )
}

/** FFI bond record → UI [UserBond]. For a bond with a positive amount,
 *  `claimable` is claimed plus claimable-now; otherwise it is the bond amount. */
private fun ffiToBond(b: FireBondFfi): UserBond {
    val total = b.fireAmount.toLongOrNull() ?: 0L
    val claimed = b.claimed.toLongOrNull() ?: 0L
    // Unparseable amounts count as zero, and a negative sum is clamped to zero. For example,
    // claimed "30" plus claimable-now "20" gives "50".
    val claimable = ((b.claimableNow.toLongOrNull() ?: 0L) + claimed).coerceAtLeast(0L)
    return UserBond(
        bondId = b.bondId,
        bondSerial = b.bondSerial,
        fireAmount = b.fireAmount,
        vestedAmount = if (total > 0) claimable.toString() else b.fireAmount,
        claimed = b.claimed,
        startTime = b.startTime.toInt(),
        endTime = b.endTime.toInt(),
    )
}
