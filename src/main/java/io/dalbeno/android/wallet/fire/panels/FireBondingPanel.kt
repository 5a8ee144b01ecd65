/*
 * Renders the LP-bonding screen: the user picks a bond market, types or picks an LP amount, sees a
 * projected FIRE return and bonds, then can claim from existing bonds. Market data comes from
 * `snapshot.flips`. The LP balance comes from the caller or from the live realtime state, less
 * pending LP. The resulting spendable amount drives the percent buttons, the insufficient-balance
 * check and the bond gate. Two pieces of local state are kept: the typed amount and the chosen
 * market name, and switching market clears the amount. `projectMarketBond` projects the return
 * with exact decimals when a market exists, and `projectBond` is the Double-based fallback when
 * none does.
 */
package io.dalbeno.android.wallet.fire.panels

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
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
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import io.dalbeno.android.R
import io.dalbeno.android.main.liveFor
import io.dalbeno.android.ui.fire
import io.dalbeno.android.ui.fireBright
import io.dalbeno.android.ui.fireDim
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
import io.dalbeno.android.wallet.fire.widgets.BondCard

import java.math.BigDecimal
import java.math.BigInteger
import java.math.RoundingMode

import uniffi.dalbeno_wallet_ffi.FireBondMarketFfi
import uniffi.dalbeno_wallet_ffi.RealtimeStateFfi

/**
 * Fixed text, not read from market or snapshot data, so a change to the vesting length must be
 * edited here by hand.
 */
private const val BOND_VESTING_BLOCKS_LABEL = "1 050 blk · ~7.3d"

/**
 * `onBond` receives the raw typed LP text and the selected market, which is null only when `flips`
 * publishes no bond markets. `onClaimBond` receives a bond id and a serial. `userLpBalance` must
 * be an integer string of base units: it is parsed with `BigInteger`, so a decimal string such as
 * "1.5" is read as zero.
 */
@Composable
fun FireBondingPanel(
    snapshot: FireSnapshot,
    onBond: (String, FireBondMarketFfi?) -> Unit,
    onClaimBond: (String, String) -> Unit,
    modifier: Modifier = Modifier,
    userLpBalance: String = "0",
    userLpId: String? = null,
    live: RealtimeStateFfi? = null,
    userAddress: String? = null,
) {
    // Human-unit decimal text exactly as shown in the field, not base units; it is passed to
    // `onBond` unchanged.
    var lpAmount by remember { mutableStateOf("") }

    // Bond markets published in the flips data.
    val bondMarkets = remember(snapshot.flips) { FireFlipsRules.bondMarkets(snapshot.flips) }
    // Selected market persists by name; falls back to the first market.
    var selectedMarketName by remember { mutableStateOf<String?>(null) }
    // A null name, or a name missing from a newer flips snapshot, silently falls back to the first
    // market, so `selectedMarket` is null only when the market list is empty.
    val selectedMarket: FireBondMarketFfi? = bondMarkets.firstOrNull { it.market == selectedMarketName }
        ?: bondMarkets.firstOrNull()

    // LP balance of the selected market: the caller's balance when it is the
    // same token, otherwise summed from the live state.
    val walletLpId = selectedMarket?.lp ?: userLpId
    // Keyed on the selected market so a market switch recomputes it. Live entries whose amount
    // `u128` cannot read add zero, so two matching entries of 500 and 300 plus an unreadable one
    // give "800".
    val walletLpBalance = remember(selectedMarket, userLpBalance, live, userAddress) {
        if (selectedMarket == null || selectedMarket.lp == userLpId) {
            userLpBalance
        } else {
            (liveFor(live, userAddress)?.alkanes ?: emptyList())
                .filter { it.id == selectedMarket.lp }
                .fold(BigInteger.ZERO) { acc, alkane ->
                    acc + (FireFlipsRules.u128(alkane.amount) ?: BigInteger.ZERO)
                }
                .toString()
        }
    }
    // Normalize the wallet LP balance once; everything downstream is BigInteger.
    val balanceBigInt = remember(walletLpBalance) {
        // Blank, non-integer or non-numeric text becomes zero, and a negative value is clamped to
        // zero, so every later comparison works on a non-negative number.
        runCatching { BigInteger(walletLpBalance.trim()) }
            .getOrDefault(BigInteger.ZERO)
            .let { if (it < BigInteger.ZERO) BigInteger.ZERO else it }
    }
    // Uses `walletLpId`, so with no market the caller's `userLpId` is matched; with no id at all
    // nothing is pending. Unparseable pending amounts count as zero.
    val pendingBigInt = remember(live, walletLpId, userAddress) {
        val id = walletLpId ?: return@remember BigInteger.ZERO
        liveFor(live, userAddress)?.pendingAlkanes.orEmpty()
            .filter { it.id == id }
            .fold(BigInteger.ZERO) { acc, alkane ->
                acc + (runCatching { BigInteger(alkane.amount.trim()) }.getOrDefault(BigInteger.ZERO))
            }
    }
    // Every amount check below (percent buttons, insufficient flag, displayed balance) uses this
    // value rather than the raw balance.
    val spendableBigInt = remember(balanceBigInt, pendingBigInt) {
        FireAmount.spendableMinusPending(balanceBigInt, pendingBigInt)
    }
    // Eight decimals are assumed when no market is selected.
    val lpDecimals = selectedMarket?.lpDecimals?.toInt() ?: 8
    // Double is used only for the USD estimate; exact amounts stay in BigInteger. For example,
    // 250000000 base units at 8 decimals give 2.5.
    val lpBalance = remember(spendableBigInt, lpDecimals) {
        spendableBigInt.toDouble() / Math.pow(10.0, lpDecimals.toDouble())
    }
    val lpBalanceDisplay = remember(spendableBigInt, lpDecimals) {
        formatTokenAmount(spendableBigInt.toString(), lpDecimals)
    }
    // Per-LP USD price from the live state; 0.0 when there is no LP id.
    val lpUsdPrice = remember(live, walletLpId) { walletLpId?.let { usdPerUnitById(live, it) } ?: 0.0 }
    // A missing or zero price, or an empty balance, shows "—" rather than a misleading $0.
    val lpBalanceUsd = remember(lpBalance, lpUsdPrice) {
        if (lpBalance > 0.0 && lpUsdPrice > 0.0) "≈ $${formatUsdAmount(lpBalance * lpUsdPrice)}" else "—"
    }

    // The whole panel is one vertically scrolling column, so the bond list below grows the scroll
    // range instead of getting its own scroller.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // Header
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween,
        ) {
            Text(
                "Bond LP — receive discounted FIRE",
                style = MaterialTheme.typography.titleSmall,
                fontWeight = FontWeight.SemiBold,
                color = textPrimary,
            )
            // The oracle figure always comes from the snapshot's `bondingFirePrice`, whichever
            // market is selected.
            Text(
                "Oracle: ${FireFormat.u128ToDecimal(snapshot.bondingFirePrice)} LP/FIRE",
                style = MaterialTheme.typography.labelMedium,
                fontFamily = FontFamily.Monospace,
                color = textMuted,
            )
        }

        // LP balance — spendable only (pending LP subtracted).
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(glass, RoundedCornerShape(10.dp))
                .padding(horizontal = 12.dp, vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween,
        ) {
            Text(
                "Available",
                style = MaterialTheme.typography.labelMedium,
                color = textMuted,
            )
            // Token amount above, USD estimate below, both right-aligned.
            Column(
                horizontalAlignment = Alignment.End,
                verticalArrangement = Arrangement.Top,
            ) {
                Text(
                    "$lpBalanceDisplay LP",
                    style = MaterialTheme.typography.labelLarge,
                    fontFamily = FontFamily.Monospace,
                    color = frost,
                    fontWeight = FontWeight.SemiBold,
                )
                Text(
                    lpBalanceUsd,
                    style = MaterialTheme.typography.labelSmall,
                    fontFamily = FontFamily.Monospace,
                    color = textMuted,
                )
            }
        }

        // Market toggle — only when there are multiple markets.
        if (bondMarkets.size > 1) {
            // With a single market there is nothing to choose, so the toggle row is hidden.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(6.dp),
                verticalAlignment = Alignment.Top,
            ) {
                for (m in bondMarkets) {
                    // Selection is compared by market name, the same key stored in
                    // `selectedMarketName`.
                    val selected = m.market == selectedMarket?.market
                    // Clearing the amount on switch matters because decimals and balance can
                    // differ per market. The name "btcusd" gets its own label, and every other
                    // name gets the diesel label.
                    FilledTonalButton(
                        onClick = { selectedMarketName = m.market; lpAmount = "" },
                        modifier = Modifier.weight(1f),
                        border = if (selected) BorderStroke(1.dp, fire) else null,
                    ) { Text(stringResource(if (m.market == "btcusd") R.string.fire_bond_market_btcusd else R.string.fire_bond_market_diesel)) }
                }
            }
        }

        // Bond input panel
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(glassRaised, RoundedCornerShape(14.dp))
                .padding(14.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                "Bond LP tokens",
                style = MaterialTheme.typography.labelMedium,
                color = textMuted,
            )
            // Each edit goes through `normalizeDecimalInput` with the old and new text, then keeps
            // only digits and '.', so signs, commas and spaces never reach the state. The "0.00"
            // placeholder is drawn only while the text is empty.
            BasicTextField(
                value = lpAmount,
                onValueChange = { next ->
                    lpAmount = normalizeDecimalInput(lpAmount, next).filter { it.isDigit() || it == '.' }
                },
                singleLine = true,
                textStyle = TextStyle(color = textPrimary, fontSize = 18.sp, fontFamily = FontFamily.Monospace),
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                cursorBrush = SolidColor(frostBright),
                modifier = Modifier.fillMaxWidth().background(glass, RoundedCornerShape(10.dp))
                    .padding(horizontal = 12.dp, vertical = 12.dp),
                decorationBox = { inner ->
                    if (lpAmount.isEmpty()) Text("0.00", color = textMuted, style = TextStyle(fontSize = 18.sp, fontFamily = FontFamily.Monospace))
                    inner()
                },
            )

            // Discount display — oracle multiplier takes precedence.
            val discountStr = run {
                // In value mode the headline is the market's FIRE-per-LP quote shown as a
                // multiplier. Otherwise it is the discount in basis points, and "—" appears
                // whenever either value cannot be read or `formatBps` yields null.
                if (snapshot.flips?.bondValueMode == true) {
                    // Per-market quote only; "—" when there is no market or the quote is unread.
                    if (selectedMarket == null) {
                        "—"
                    } else {
                        val q = FireFlipsRules.u128(selectedMarket.quoteFirePerLp)
                        if (q == null) "—" else FireFormat.u128ToDecimal(q.toString()) + "×"
                    }
                } else {
                    val d = FireFlipsRules.bondDiscountBps(
                        snapshot.flips,
                        snapshot.bondingDiscountBps,
                    ) // null = unread → "—"
                    if (d == null) "—" else FireFormat.formatBps(d.toString()) ?: "—"
                }
            }
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(glass, RoundedCornerShape(10.dp))
                    .border(1.dp, fireDim, RoundedCornerShape(10.dp))
                    .padding(horizontal = 14.dp, vertical = 12.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(14.dp),
            ) {
                // Large bold headline that shows the multiplier or discount computed above.
                Text(
                    discountStr,
                    style = MaterialTheme.typography.headlineSmall,
                    fontFamily = FontFamily.Monospace,
                    color = fireBright,
                    fontWeight = FontWeight.Bold,
                )
                Column(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.spacedBy(2.dp),
                    horizontalAlignment = Alignment.Start,
                ) {
                    Text(
                        "bonus vs. market buy",
                        style = MaterialTheme.typography.bodyMedium,
                        fontWeight = FontWeight.SemiBold,
                        color = fire,
                    )
                    Text(
                        "LP enters the treasury permanently in exchange for vested FIRE.",
                        style = MaterialTheme.typography.labelSmall,
                        color = textMuted,
                    )
                }
            }

            // Projection rows
            val projection = remember(lpAmount, selectedMarket, snapshot.flips, snapshot.bondingFirePrice, snapshot.bondingDiscountBps) {
                // This branch follows whether a market exists, not `bondValueMode`, so the
                // headline and the projection can come from different sources. The fallback uses
                // the snapshot oracle price and discount.
                if (selectedMarket != null) projectMarketBond(lpAmount, selectedMarket)
                else projectBond(lpAmount, snapshot.bondingFirePrice, FireFlipsRules.bondDiscountBps(snapshot.flips, snapshot.bondingDiscountBps))
            }
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(glass, RoundedCornerShape(10.dp))
                    .padding(12.dp),
                verticalArrangement = Arrangement.spacedBy(6.dp),
                horizontalAlignment = Alignment.Start,
            ) {
                // Both values arrive preformatted, with "—" placeholders when the projection
                // cannot be made.
                ProjRow("You receive (vested)", projection.fireReceived)
                ProjRow("Effective price (after discount)", projection.effectivePrice)
                // Vesting is 1050 blocks; at ~600 s/block ≈ 630 000 s ≈ 7.3 days.
                ProjRow("Vesting period", BOND_VESTING_BLOCKS_LABEL)
                // With a market, the figure is that market's remaining capacity from
                // `bondCapacity`, or "—" when unreadable. Without one, it falls back to the
                // snapshot's `bondingAvailableFire`.
                val availableFireDisplay = selectedMarket
                    ?.let { m ->
                        FireFlipsRules.bondCapacity(m)
                            ?.let { "${FireFormat.u128ToDecimal(it.toString())} FIRE" }
                            ?: "—"
                    }
                    ?: "${FireFormat.u128ToDecimal(snapshot.bondingAvailableFire)} FIRE"
                ProjRow("Available this epoch", availableFireDisplay)
                val totalBonded = FireFormat.u128ToDecimal(snapshot.bondingTotalBondedFire)
                val totalClaimed = FireFormat.u128ToDecimal(snapshot.bondingTotalClaimedFire)
                // Totals are compared as formatted text, so these rows hide when the formatter
                // returns blank or exactly "0".
                if (totalBonded.isNotBlank() && totalBonded != "0") ProjRow("Total bonded this epoch", "$totalBonded FIRE")
                if (totalClaimed.isNotBlank() && totalClaimed != "0") ProjRow("Total claimed (cumulative)", "$totalClaimed FIRE")
                // The halving row appears only for a positive epoch.
                if (snapshot.bondingHalvingEpoch > 0) ProjRow("Halving epoch", "#${snapshot.bondingHalvingEpoch}")
            }

            // USD cost of the bond input (lpAmount × live per-LP price).
            val lpInputAsDouble = lpAmount.toDoubleOrNull() ?: 0.0
            // A partial entry such as "." does not parse, counts as 0 and shows "—". For example,
            // 2 LP at a price of 3.5 passes 7.0 to `formatUsdAmount`.
            val lpInputUsd = if (lpInputAsDouble > 0.0 && lpUsdPrice > 0.0) {
                "≈ $${formatUsdAmount(lpInputAsDouble * lpUsdPrice)}"
            } else {
                "—"
            }
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.SpaceBetween,
            ) {
                Text(
                    "USD value",
                    style = MaterialTheme.typography.labelMedium,
                    color = textMuted,
                )
                Text(
                    lpInputUsd,
                    style = MaterialTheme.typography.labelMedium,
                    fontFamily = FontFamily.Monospace,
                    color = frost,
                )
            }

            // Percentage pickers — base-unit BigInteger math, capped at balance.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(6.dp),
                verticalAlignment = Alignment.Top,
            ) {
                // The target is computed from spendable base units and written back as trimmed
                // text. A formatted "1.50000000" becomes "1.5", and "0.00000000" becomes "0".
                // `ifEmpty` covers the case where trimming removes everything. The buttons are
                // disabled while spendable is zero.
                for (pct in listOf(0.25, 0.50, 0.75, 1.00)) {
                    FilledTonalButton(
                        onClick = {
                            val target = FireAmount.applyPercentToBaseUnits(spendableBigInt, pct)
                            lpAmount = FireAmount.formatBaseUnits(target, lpDecimals)
                                .trimEnd('0').trimEnd('.').ifEmpty { "0" }
                        },
                        modifier = Modifier.weight(1f),
                        enabled = spendableBigInt.signum() > 0,
                    ) {
                        // 1.0 shows "MAX"; 0.25 shows "25%".
                        Text(if (pct >= 1.0) "MAX" else "${(pct * 100).toInt()}%")
                    }
                }
            }

            // Text that cannot be parsed counts as zero, so it is treated like an empty amount by
            // the gate and by `canBond`.
            val lpNeededBase = remember(lpAmount, lpDecimals) {
                FireAmount.parseAmountToBaseUnits(lpAmount, lpDecimals)
                    ?: BigInteger.ZERO
            }
            // Bond disabled until (a) data confirmed, (b) the gate is Open,
            // (c) positive amount, (d) balance suffices.
            val gate = if (selectedMarket != null) {
                // The market gate sees the requested amount, so it can report `OverCapacity` or
                // unread quote and capacity states. The fallback path below yields only `Open` or
                // `Closed`.
                FireFlipsRules.bondGate(selectedMarket, lpNeededBase)
            } else if ((snapshot.bondingAvailableFire.toLongOrNull() ?: 0L) > 0L) {
                FireFlipsRules.BondGate.Open
            } else {
                FireFlipsRules.BondGate.Closed
            }
            // Any gate state other than `Open` disables the button, and the label below says why.
            val gateOpen = gate == FireFlipsRules.BondGate.Open
            // A zero amount is never flagged as insufficient; the positive-amount check and the gate
            // decide that case instead.
            val insufficient = lpNeededBase.signum() > 0 && lpNeededBase > spendableBigInt
            // Besides these four conditions, the button also stays disabled while
            // `snapshot.dataAvailable` is false.
            val canBond = snapshot.dataAvailable && gateOpen && lpNeededBase.signum() > 0 && !insufficient

            // Gate states take precedence over the blank and insufficient messages. The final
            // label can still appear on a disabled button, for example when the data is not yet
            // available or the text is "0".
            val bondButtonLabel = when {
                gate == FireFlipsRules.BondGate.Closed -> "Bonding closed this epoch"
                gate == FireFlipsRules.BondGate.OverCapacity -> "More than this market has left"
                gate == FireFlipsRules.BondGate.NoMarket ||
                    gate == FireFlipsRules.BondGate.QuoteUnread ||
                    gate == FireFlipsRules.BondGate.CapacityUnread ->
                    "Bond price unavailable right now"
                lpAmount.isBlank() -> "Enter LP amount"
                insufficient -> "Insufficient LP — have $lpBalanceDisplay"
                else -> "Bond $lpAmount LP → FIRE"
            }

            // The callback gets the text as typed, not the parsed base units, so it must parse
            // with the same market's decimals.
            FilledTonalButton(
                onClick = { onBond(lpAmount, selectedMarket) },
                enabled = canBond,
                modifier = Modifier.fillMaxWidth(),
            ) { Text(bondButtonLabel) }
        }

        // Separates the bond form from the list of the user's existing bonds.
        Divider(color = hairline)

        // Active bonds + claim
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween,
        ) {
            Text(
                "Your active bonds",
                style = MaterialTheme.typography.titleSmall,
                fontWeight = FontWeight.SemiBold,
                color = textPrimary,
            )
            val bonds = snapshot.userBonds
            // The count badge appears only when the user has bonds.
            if (bonds.isNotEmpty()) {
                Text(
                    "${bonds.size}",
                    style = MaterialTheme.typography.labelLarge,
                    fontFamily = FontFamily.Monospace,
                    color = textMuted,
                )
            }
        }

        val bonds = snapshot.userBonds
        if (bonds.isNotEmpty()) {
            Column(
                verticalArrangement = Arrangement.spacedBy(10.dp),
                horizontalAlignment = Alignment.Start,
            ) {
                // A blank `bondSerial` falls back to the list index, so the third bond sends "2".
                bonds.forEachIndexed { idx, bond ->
                    val serial = bond.bondSerial.ifBlank { idx.toString() }
                    // Each card claims with its own bond id and the serial resolved above.
                    BondCard(
                        bond = bond,
                        onClaimVested = { onClaimBond(bond.bondId, serial) },
                    )
                }
            }
        } else {
            // Empty state shown in place of the bond list.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(glass, RoundedCornerShape(12.dp))
                    .padding(20.dp),
                contentAlignment = Alignment.Center,
            ) {
                Text("No active bonds.", color = textMuted, style = MaterialTheme.typography.bodyMedium)
            }
        }
    }
}

/**
 * Preformatted display strings, with "— FIRE" and "— LP/FIRE" standing for a projection that
 * cannot be made.
 */
private data class BondProjection(val fireReceived: String, val effectivePrice: String)

/**
 * The raw price is taken as LP per FIRE scaled by 1e8, and the discount is applied in Double
 * arithmetic. For example, price 50000000 is 0.5, and 1000 bps gives 0.45 effective, so 9 LP
 * yields "20.000000 FIRE" at "0.45000000 LP/FIRE". Large raw values lose precision when converted
 * to Double.
 */
private fun projectBond(lpAmountStr: String, firePriceRaw: String, discountBps: BigInteger?): BondProjection {
    val lp = lpAmountStr.trim().toDoubleOrNull() ?: 0.0
    val firePrice = firePriceRaw.trim().toDoubleOrNull() ?: 0.0
    /**
     * The elvis `return` exits with placeholders as soon as the discount is unread, before the
     * amount is even checked.
     */
    val discountFraction = (discountBps?.toDouble() ?: return BondProjection("— FIRE", "— LP/FIRE")) / 10_000.0
    if (lp <= 0.0 || firePrice <= 0.0) return BondProjection("— FIRE", "— LP/FIRE")
    val market = firePrice / 1e8
    /**
     * Clamping keeps a discount outside 0..10000 bps from producing a price above market or a
     * negative one.
     */
    val effective = market * (1.0 - discountFraction.coerceIn(0.0, 1.0))
    /**
     * A 100% discount makes the effective price zero; returning here avoids dividing by zero.
     */
    if (effective <= 0.0) return BondProjection("— FIRE", "— LP/FIRE")
    val fire = lp / effective
    return BondProjection(
        fireReceived = "%.6f FIRE".format(fire),
        effectivePrice = "%.8f LP/FIRE".format(effective),
    )
}

/**
 * Projection for a specific bond market: the FIRE returned comes from
 * [FireFlipsRules.bondFireFor] in base units, and the effective price is the
 * LP-per-FIRE ratio computed with BigDecimal.
 */
private fun projectMarketBond(lpAmountStr: String, market: FireBondMarketFfi): BondProjection {
    // LP decimals come from the market, so the same text means different base amounts in different
    // markets.
    val lpDecimals = market.lpDecimals.toInt()
    val lpBase = FireAmount.parseAmountToBaseUnits(lpAmountStr, lpDecimals)
        ?: return BondProjection("— FIRE", "— LP/FIRE")
    // A null result from `bondFireFor`, just like unparseable text, ends in the placeholder pair.
    val fireBase = FireFlipsRules.bondFireFor(market, lpBase)
        ?: return BondProjection("— FIRE", "— LP/FIRE")
    // Also guards the division below against a zero divisor.
    if (fireBase.signum() <= 0) return BondProjection("— FIRE", "— LP/FIRE")
    // FIRE base units are scaled by 8 decimals here. For example, 150000000 LP base at 8 decimals
    // is 1.5, 300000000 FIRE base is 3, and the price is 0.50000000, shown as "0.5".
    val lpHuman = BigDecimal(lpBase).movePointLeft(lpDecimals)
    val fireHuman = BigDecimal(fireBase).movePointLeft(8)
    // Eight fractional digits rounded half-up; trailing zeros are stripped only for display.
    val effectivePrice = lpHuman.divide(fireHuman, 8, RoundingMode.HALF_UP)
    return BondProjection(
        fireReceived = "${FireFormat.u128ToDecimal(fireBase.toString())} FIRE",
        effectivePrice = "${effectivePrice.stripTrailingZeros().toPlainString()} LP/FIRE",
    )
}

/**
 * One label and value line in the projection box: muted label on the left, monospace value on the
 * right.
 */
@Composable
private fun ProjRow(label: String, value: String) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        Text(label, style = MaterialTheme.typography.labelMedium, color = textMuted)
        Text(value, style = MaterialTheme.typography.labelLarge, fontFamily = FontFamily.Monospace, color = frost, fontWeight = FontWeight.SemiBold)
    }
}
