/*
 * Renders the staking tab from a FireSnapshot and reports user actions only through the onStake,
 * onClaim and onUnstake callbacks, so the snapshot itself is never changed here. The spendable LP
 * balance is the wallet balance minus any pending outflow of the same LP id in the live state.
 * That balance caps the Stake button and feeds the quick-percent buttons. Two pieces of remembered
 * state drive the form: the picked tier, which is resolved against the flips rules on every
 * recomposition, and the typed amount. The typed amount is the key for the projector, the USD
 * label and the balance check. projectFire is a pure helper that turns the amount and pool totals
 * into text labels, and ProjectorRow only lays out one label/value pair.
 */
package io.dalbeno.android.wallet.fire.panels

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Divider
import androidx.compose.material3.FilledTonalButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import io.dalbeno.android.main.liveFor
import io.dalbeno.android.ui.frost
import io.dalbeno.android.ui.frostBright
import io.dalbeno.android.ui.glass
import io.dalbeno.android.ui.glassRaised
import io.dalbeno.android.ui.hairline
import io.dalbeno.android.ui.textMuted
import io.dalbeno.android.ui.textPrimary
import io.dalbeno.android.wallet.formatTokenAmount
import io.dalbeno.android.wallet.formatUsdAmount
import io.dalbeno.android.wallet.normalizeDecimalInput
import io.dalbeno.android.wallet.usdPerUnitById
import io.dalbeno.android.wallet.fire.FireAmount
import io.dalbeno.android.wallet.fire.FireFlipsRules
import io.dalbeno.android.wallet.fire.FireFormat
import io.dalbeno.android.wallet.fire.FireSnapshot
import io.dalbeno.android.wallet.fire.LockTier
import io.dalbeno.android.wallet.fire.StakingPosition
import io.dalbeno.android.wallet.fire.widgets.LockTierGrid
import io.dalbeno.android.wallet.fire.widgets.StakingPositionCard

import java.math.BigInteger

import uniffi.dalbeno_wallet_ffi.RealtimeStateFfi

/**
 * Staking tab body.
 *
 * Sections:
 *  1. **Header** — weighted TVL plus raw / locked LP totals.
 *  2. **Available** — the user's spendable LP balance and its USD value.
 *  3. **Stake LP tokens** — LP amount input, lock-tier grid, live
 *     projector (share, daily / annual FIRE, unlock), USD value,
 *     quick-percent buttons and the Stake button.
 *  4. **Your stake positions** — one card per position with
 *     claim / unstake callbacks.
 */
@Composable
fun FireStakingPanel(
    snapshot: FireSnapshot,
    onStake: (amountLp: String, tier: LockTier) -> Unit,
    onClaim: (positionId: String) -> Unit,
    onUnstake: (positionId: String) -> Unit,
    modifier: Modifier = Modifier,
    /**
     * User's LP-token balance as a decimal-string of base units.
     */
    userLpBalance: String = "0",
    /**
     * Alkane ID of the LP token. `null` disables the pending-outflow
     * subtraction and the USD pricing.
     */
    userLpId: String? = null,
    /**
     * Full [RealtimeStateFfi]; carries this LP token's USD price via
     * [usdPerUnitById] plus the user's pending alkanes for the in-flight
     * subtraction below.
     */
    live: RealtimeStateFfi? = null,
    /**
     * Address used to pick the user's live state for pending alkanes.
     */
    userAddress: String? = null,
) {
    // Picked tier, falling back to one the flips rules offer.
    var pickedTier by remember { mutableStateOf(LockTier.FLEX) }
    // Recomputed only when snapshot.flips changes. It is handed to the grid as the set of tiers
    // the user can pick.
    val offeredTiers = remember(snapshot.flips) {
        FireFlipsRules.stakeTiersOffered(snapshot.flips)
    }
    // Not remembered, so it is re-evaluated on each recomposition against the current flips.
    // pickedTier is never overwritten here; only this resolved value feeds the grid selection, the
    // projector and onStake.
    val tier = FireFlipsRules.stakeTierOrFallback(pickedTier, snapshot.flips)
    // Holds the field text in LP units (decimal), not base units. It starts empty, which shows the
    // placeholder and disables the Stake button.
    var lpAmount by remember { mutableStateOf("") }

    // Compute the user's *spendable* LP balance:
    //   walletBalance − pending LP outflow from the live state.
    val totalBalance: BigInteger = remember(userLpBalance) {
        // Blank or non-numeric input falls back to zero, and negatives are clamped to zero. For
        // example, " 150000000 " gives 150000000, while "abc" or "-5" gives 0.
        runCatching { BigInteger(userLpBalance.trim()) }.getOrDefault(BigInteger.ZERO)
            .coerceAtLeast(BigInteger.ZERO)
    }
    // Keyed on all three inputs, so a new live state or address re-sums the outflow. With no LP
    // id, nothing is subtracted.
    val pendingLpOutflow: BigInteger = remember(live, userLpId, userAddress) {
        if (userLpId == null) BigInteger.ZERO else {
            // If no live state matches, mine is null, the pending list is empty and the sum stays
            // zero.
            val mine = liveFor(live, userAddress)
            val pending = mine?.pendingAlkanes ?: emptyList()
            var sum = BigInteger.ZERO
            for (alk in pending) {
                if (alk.id != userLpId) continue
                // Only entries whose id equals userLpId exactly are counted, and each one is
                // added, repeats included. Unparseable amounts add zero instead of failing. For
                // example, pending 30000000 and 20000000 sum to 50000000.
                sum += runCatching { BigInteger(alk.amount.trim()) }.getOrDefault(BigInteger.ZERO)
            }
            sum
        }
    }
    // This value is the upper bound used by the Stake button check and the base that the
    // 25/50/75/MAX buttons scale.
    val spendable = remember(totalBalance, pendingLpOutflow) {
        FireAmount.spendableMinusPending(totalBalance, pendingLpOutflow)
    }
    // Divides base units by 1e8 to get LP; for example, 150000000 becomes 1.5. The Double is used
    // only for the USD estimate below.
    val spendableLp = remember(spendable) { spendable.toDouble() / 1e8 }
    val balanceLabel = remember(spendable) {
        // LP amounts are shown with 8 decimals.
        formatTokenAmount(spendable.toString(), 8)
    }
    // Falls back to a price of 0.0 without an LP id. Every USD label here tests for a positive
    // price and shows "—" otherwise.
    val lpUsdPrice = remember(live, userLpId) {
        if (userLpId != null) usdPerUnitById(live, userLpId) else 0.0
    }
    val spendableLpUsd = remember(spendableLp, lpUsdPrice) {
        // Both factors must be positive. For example, 1.5 LP at 2.0 USD formats 3.0; a zero
        // balance or a missing price gives "—".
        if (spendableLp > 0.0 && lpUsdPrice > 0.0) "≈ $${formatUsdAmount(spendableLp * lpUsdPrice)}"
        else "—"
    }

    // The whole panel, including the positions list, is one vertically scrolling column. Positions
    // are drawn with a plain loop rather than a lazy list.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        // ── Section header: total TVL chip ─────────────────────────────
        // Weighted TVL is the headline; raw-stake / locked-LP totals and
        // the position count are surfaced as secondary lines.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                "Stake LP for FIRE emissions",
                color = textPrimary,
                style = MaterialTheme.typography.titleSmall,
                fontWeight = FontWeight.SemiBold,
            )
            Column(horizontalAlignment = Alignment.End) {
                // The weighted total is converted from its u128 string by FireFormat before
                // display.
                Text(
                    "TVL (weighted): ${FireFormat.u128ToDecimal(snapshot.stakingTotalWeighted)} LP",
                    color = textMuted,
                    style = MaterialTheme.typography.labelMedium,
                    fontFamily = androidx.compose.ui.text.font.FontFamily.Monospace,
                )
                // Secondary stats line — only surfaced when the contract
                // has actual data so empty-state panels stay calm.
                run {
                    // The raw line is skipped when the formatted total is blank or "0". The
                    // position count is appended only when it is positive.
                    val rawDec = FireFormat.u128ToDecimal(snapshot.stakingTotalRawStake)
                    if (rawDec.isNotBlank() && rawDec != "0") {
                        Text(
                            "Raw: $rawDec LP" +
                                if (snapshot.stakingPositionCount > 0)
                                    "  ·  ${snapshot.stakingPositionCount} positions"
                                else "",
                            color = textMuted,
                            style = MaterialTheme.typography.labelSmall,
                            fontFamily = androidx.compose.ui.text.font.FontFamily.Monospace,
                        )
                    }
                    val lockedDec = FireFormat.u128ToDecimal(snapshot.stakingTotalLockedLp)
                    // Also skipped when the locked text equals the raw text, so the same number is
                    // not printed twice. The comparison is on formatted strings.
                    if (lockedDec.isNotBlank() && lockedDec != "0" && lockedDec != rawDec) {
                        Text(
                            "Locked: $lockedDec LP",
                            color = textMuted,
                            style = MaterialTheme.typography.labelSmall,
                            fontFamily = androidx.compose.ui.text.font.FontFamily.Monospace,
                        )
                    }
                }
            }
        }

        // ── LP balance callout (always visible) ───────────────────────
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(glass, RoundedCornerShape(10.dp))
                .padding(horizontal = 12.dp, vertical = 8.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                "Available",
                color = textMuted,
                style = MaterialTheme.typography.labelMedium,
            )
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.End,
            ) {
                // Shows the spendable amount after the pending subtraction, not the raw wallet
                // balance.
                Text(
                    "$balanceLabel LP",
                    color = frost,
                    style = MaterialTheme.typography.labelLarge,
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = androidx.compose.ui.text.font.FontFamily.Monospace,
                )
                // Shows "—" when the balance is zero or no USD price is known.
                Text(
                    spendableLpUsd,
                    color = textMuted,
                    style = MaterialTheme.typography.labelSmall,
                    fontFamily = androidx.compose.ui.text.font.FontFamily.Monospace,
                )
            }
        }

        // ── + Create position ──────────────────────────────────────────
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(glassRaised, RoundedCornerShape(14.dp))
                .padding(14.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            Text(
                "Stake LP tokens",
                color = textMuted,
                style = MaterialTheme.typography.labelMedium,
            )
            // The previous and new text both go to normalizeDecimalInput. Any character other than
            // a digit or '.' is then dropped, so signs, commas and spaces never reach lpAmount.
            BasicTextField(
                value = lpAmount,
                onValueChange = { new ->
                    // Normalize the typed decimal, then keep only digits and '.'.
                    val normalized = normalizeDecimalInput(lpAmount, new).filter { ch ->
                        ch.isDigit() || ch == '.'
                    }
                    lpAmount = normalized.toString()
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .background(glass, RoundedCornerShape(10.dp))
                    .padding(horizontal = 12.dp, vertical = 12.dp),
                textStyle = TextStyle(
                    color = textPrimary,
                    fontSize = 18.sp,
                    fontFamily = androidx.compose.ui.text.font.FontFamily.Monospace,
                ),
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                singleLine = true,
                cursorBrush = SolidColor(frostBright),
                decorationBox = { inner ->
                    if (lpAmount.isEmpty()) {
                        // The placeholder is drawn only while the field is empty. inner() is still
                        // called after it, so the cursor and typed text keep working.
                        Text(
                            "0.00",
                            color = textMuted,
                            style = TextStyle(
                                fontSize = 18.sp,
                                fontFamily = androidx.compose.ui.text.font.FontFamily.Monospace,
                            ),
                        )
                    }
                    inner()
                },
            )
            Text(
                "Lock tier",
                color = textMuted,
                style = MaterialTheme.typography.labelMedium,
            )
            // Selecting a tier writes pickedTier; the grid highlights the resolved tier, which may
            // differ if the rules do not offer the pick.
            LockTierGrid(
                selected = tier,
                onSelect = { pickedTier = it },
                tiers = offeredTiers,
            )
            // Live projector — derived from the entered amount and the
            // current pool.
            val projection = remember(
                lpAmount, tier, snapshot.stakingEmissionRate, snapshot.stakingTotalWeighted,
            ) {
                // Keyed on the text, the tier and both pool totals, so the labels update as the
                // user types or the snapshot refreshes.
                projectFire(
                    stakeAmount = lpAmount,
                    multiplierX = tier.multiplierX,
                    emissionRatePerBlk = snapshot.stakingEmissionRate,
                    totalWeighted = snapshot.stakingTotalWeighted,
                )
            }
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(glass, RoundedCornerShape(10.dp))
                    .padding(12.dp),
                verticalArrangement = Arrangement.spacedBy(6.dp),
            ) {
                ProjectorRow("Effective rate", projection.shareLabel)
                ProjectorRow("FIRE earned · daily", projection.dailyLabel)
                ProjectorRow("FIRE earned · annual", projection.annualLabel)
                // A duration of 0 reads as "No lock"; any other value shows the lock length in
                // blocks, not a target block height.
                ProjectorRow("Unlocks at", if (tier.durationBlocks == 0L) "No lock"
                              else "${tier.durationBlocks} blk")
            }
            // ── USD value of the entered amount ───────────────────────
            val lpNum = lpAmount.toDoubleOrNull() ?: 0.0
            // lpNum is parsed again on every recomposition and keys this remember. For example,
            // "2.5" at a price of 4.0 formats 10.0, and unparseable text counts as 0 and gives
            // "—".
            val lpUsdLabel = remember(lpNum, lpUsdPrice) {
                if (lpNum > 0.0 && lpUsdPrice > 0.0) "≈ $${formatUsdAmount(lpNum * lpUsdPrice)}"
                else "—"
            }
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top,
            ) {
                Text(
                    "USD value",
                    color = textMuted,
                    style = MaterialTheme.typography.labelMedium,
                )
                Text(
                    lpUsdLabel,
                    color = frost,
                    style = MaterialTheme.typography.labelMedium,
                    fontFamily = androidx.compose.ui.text.font.FontFamily.Monospace,
                )
            }
            // ── 25% / 50% / 75% / MAX quick-pct buttons ───────────────
            // Pure fractional shortcuts over `spendable` BigInteger. We
            // round-trip through `formatBaseUnitsAsLpDisplay` so the
            // text field gets a clean decimal-fraction string.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(6.dp),
                verticalAlignment = Alignment.Top,
            ) {
                // Four buttons share the row width equally, and 1.0 is labelled MAX. All of them
                // are disabled while spendable is zero.
                listOf(0.25, 0.5, 0.75, 1.0).forEach { frac ->
                    FilledTonalButton(
                        modifier = Modifier.weight(1f),
                        enabled = spendable.signum() > 0,
                        onClick = {
                            val base = FireAmount.applyPercentToBaseUnits(spendable, frac)
                            // Drop trailing zeros so the field reads "0.25"
                            // instead of "0.25000000".
                            lpAmount = FireAmount.formatBaseUnitsAsLpDisplay(base)
                                .trimEnd('0').trimEnd('.').ifEmpty { "0" }
                        },
                    ) {
                        // Percent labels come from frac * 100 truncated to an Int: 0.25 becomes
                        // "25%" and 0.5 becomes "50%".
                        Text(if (frac >= 1.0) "MAX" else "${(frac * 100).toInt()}%")
                    }
                }
            }
            // ── Stake button ──────────────────────────────────────────
            val parsedLpInput = remember(lpAmount) {
                // Unparseable text counts as zero, so it can never trigger the
                // insufficient-balance state.
                FireAmount.parseLpAmountToBaseUnits(lpAmount) ?: java.math.BigInteger.ZERO
            }
            // Only positive amounts are compared with spendable in base units. For example, with
            // spendable 150000000, typing "2" parses to 200000000 and marks the amount as too
            // large.
            val amountExceedsBalance = parsedLpInput.signum() > 0 && parsedLpInput > spendable
            // The button needs snapshot data, non-blank text and an amount within balance. onStake
            // receives the text as typed, in LP units, together with the resolved tier.
            FilledTonalButton(
                onClick = { onStake(lpAmount, tier) },
                enabled = snapshot.dataAvailable && lpAmount.isNotBlank() && !amountExceedsBalance,
                modifier = Modifier.fillMaxWidth(),
            ) {
                // Blank input is checked first, so the insufficiency message appears only once
                // something has been typed.
                val label = when {
                    lpAmount.isBlank() -> "Enter LP amount"
                    amountExceedsBalance -> "Insufficient LP — have $balanceLabel"
                    else -> "Stake $lpAmount LP"
                }
                Text(label)
            }
        }

        // ── Section divider ────────────────────────────────────────
        Divider(color = hairline)

        // ── Your Stake Positions ───────────────────────────────────
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                "Your stake positions",
                color = textPrimary,
                style = MaterialTheme.typography.titleSmall,
                fontWeight = FontWeight.SemiBold,
            )
            // The count badge appears only when there is at least one position.
            if (snapshot.positions.isNotEmpty()) {
                Text(
                    "${snapshot.positions.size}",
                    color = textMuted,
                    style = MaterialTheme.typography.labelLarge,
                    fontFamily = androidx.compose.ui.text.font.FontFamily.Monospace,
                )
            }
        }
        // The empty state replaces the list entirely instead of showing an empty column.
        if (snapshot.positions.isEmpty()) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(glass, RoundedCornerShape(12.dp))
                    .padding(20.dp),
                contentAlignment = Alignment.Center,
            ) {
                Text(
                    "No active positions — stake LP below to earn FIRE.",
                    color = textMuted,
                    style = MaterialTheme.typography.bodyMedium,
                )
            }
        } else {
            Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
                // depositAmount is treated as base units and divided by 1e8; for example,
                // "250000000" becomes 2.5 LP. Unparseable amounts or a missing price give "—".
                for (position: StakingPosition in snapshot.positions) {
                    // Position-card USD: LP units × current LP USD price.
                    val positionLpNum = position.depositAmount.trim()
                        .toDoubleOrNull()?.let { it / 1e8 } ?: 0.0
                    val positionUsd = when {
                        positionLpNum > 0.0 && lpUsdPrice > 0.0 ->
                            "≈ $${formatUsdAmount(positionLpNum * lpUsdPrice)}"
                        else -> "—"
                    }
                    // Each card's callbacks capture that card's positionId, so claim and unstake
                    // act on the position being shown.
                    StakingPositionCard(
                        position = position,
                        onClaim = { onClaim(position.positionId) },
                        onUnstake = { onUnstake(position.positionId) },
                        usdLabel = positionUsd,
                    )
                }
            }
        }
    }
}

/**
 * Projects share and FIRE earnings for the entered stake, driven by the
 * live totals on the snapshot.
 *
 * Formulas:
 *   effective = amount * multiplier
 *   share     = effective / (totalWeighted + effective)   // pro-rata
 *   blocksPerDay = 24 * 60 / 10 = 144                       // 10-min blocks
 *   FIRE / day = emissionRate * blocksPerDay * share
 *   FIRE / yr  = FIRE / day * 365.25
 */
private fun projectFire(
    stakeAmount: String,
    multiplierX: Float,
    emissionRatePerBlk: String,
    totalWeighted: String,
): FireProjection {
    // Entered stake is LP, not base units — scale ×1e8 to line up with
    // the weighted-total / emissionRate which are in base-unit scale.
    val amount = stakeAmount.trim().toDoubleOrNull() ?: 0.0
    // Unparseable rate or total strings become 0.0, and a zero rate leads to the dash labels
    // below.
    val emPerBlk = emissionRatePerBlk.trim().toDoubleOrNull() ?: 0.0
    val totalWeighted = totalWeighted.trim().toDoubleOrNull() ?: 0.0
    // A non-positive amount or emission rate returns dash placeholders instead of a zero
    // projection.
    if (amount <= 0.0 || emPerBlk <= 0.0) {
        return FireProjection(
            shareLabel = "— % share",
            dailyLabel = "— FIRE",
            annualLabel = "— FIRE",
        )
    }
    val amountBaseUnits = amount * 1e8
    // The multiplier scales only the new stake. For example, 1 LP at 2x gives an effective weight
    // of 2e8.
    val effective = amountBaseUnits * multiplierX.toDouble()
    val totalAfter = totalWeighted + effective
    // Guards the division below against a zero or negative denominator.
    if (totalAfter <= 0.0) {
        return FireProjection(
            shareLabel = "— % share",
            dailyLabel = "— FIRE",
            annualLabel = "— FIRE",
        )
    }
    // The stake's own weight is in the denominator, so share stays below 1. For example, effective
    // 2e8 against a weighted total of 8e8 gives totalAfter 1e9 and a share of 0.2.
    val share = effective / totalAfter
    val blocksPerDay = 24.0 * 60.0 / 10.0
    // With a rate of 1e8 base units per block and a share of 0.2: 1e8 * 144 * 0.2 = 2.88e9 base
    // units a day, which is 28.8 FIRE. The annual figure is 28.8 * 365.25 = 10519.2 FIRE.
    val dailyBase = emPerBlk * blocksPerDay * share
    val annualBase = dailyBase * 365.25
    // Share is shown as a percent with 4 decimals ("20.0000% share"), daily FIRE with 4 decimals
    // and annual FIRE with 2, each after dividing base units by 1e8.
    return FireProjection(
        shareLabel = "%.4f%% share".format(share * 100.0),
        dailyLabel = "%.4f FIRE".format(dailyBase / 1e8),
        annualLabel = "%.2f FIRE".format(annualBase / 1e8),
    )
}

/**
 * Lays out one projector line, with a muted label on the left and a bold monospace value on the
 * right, spread across the full width.
 */
@Composable
private fun ProjectorRow(label: String, value: String) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            label,
            color = textMuted,
            style = MaterialTheme.typography.labelMedium,
        )
        Text(
            value,
            color = frost,
            style = MaterialTheme.typography.labelLarge,
            fontWeight = FontWeight.SemiBold,
            fontFamily = androidx.compose.ui.text.font.FontFamily.Monospace,
        )
    }
}
