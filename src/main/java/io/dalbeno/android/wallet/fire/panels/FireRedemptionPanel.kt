/*
 * Renders the FIRE redemption form: the user types an amount to burn, sees a projected payout, and
 * submits the raw typed string through onRedeem. The typed text is parsed once into base units,
 * and that value drives the fee quote, the per-backing legs and the redeem gate; each is cached
 * with remember and keyed on the inputs it reads. When the legs list is empty, the projector falls
 * back to projectRedemption, a floating-point estimate built from the snapshot's rate and fee in
 * bps. The button is enabled only when data is available, the text is non-blank and the gate is
 * Open, and its label names the first condition that blocks a burn.
 */
package io.dalbeno.android.wallet.fire.panels

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info
import androidx.compose.material3.FilledTonalButton
import androidx.compose.material3.Icon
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
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import io.dalbeno.android.ui.fire
import io.dalbeno.android.ui.frost
import io.dalbeno.android.ui.frostBright
import io.dalbeno.android.ui.glass
import io.dalbeno.android.ui.glassRaised
import io.dalbeno.android.ui.textMuted
import io.dalbeno.android.ui.textPrimary
import io.dalbeno.android.wallet.formatUsdAmount
import io.dalbeno.android.wallet.normalizeDecimalInput
import io.dalbeno.android.wallet.usdPerUnit
import io.dalbeno.android.wallet.fire.FireAmount
import io.dalbeno.android.wallet.fire.FireFlipsRules
import io.dalbeno.android.wallet.fire.FireFormat
import io.dalbeno.android.wallet.fire.FireSnapshot
import io.dalbeno.android.wallet.fire.widgets.CooldownTimer
import uniffi.dalbeno_wallet_ffi.RealtimeStateFfi
import uniffi.dalbeno_wallet_ffi.fireRedemptionOut
import uniffi.dalbeno_wallet_ffi.fireRedemptionQuoteHalfPpm
import java.math.BigDecimal
import java.math.BigInteger
import java.math.RoundingMode

/**
 * Redemption tab — burn FIRE, receive treasury backing.
 *
 * The static-rate preview derives the fee as `gross * bps / 10000` from the
 * snapshot's fee; the dynamic-rate path shows the per-backing legs instead.
 */
@Composable
fun FireRedemptionPanel(
    snapshot: FireSnapshot,
    onRedeem: (String) -> Unit,
    modifier: Modifier = Modifier,
    ffi: RealtimeStateFfi? = null,
) {
    // The raw text is the single source for the base-unit amount, the USD estimate, the fallback
    // projection, the button label and the string handed to onRedeem.
    var fireAmount by remember { mutableStateOf("") }
    val flips = snapshot.flips
    // This flag decides both where the fee comes from and whether a live quote is requested for
    // the legs.
    val dynamic = FireFlipsRules.redemptionDynamic(flips)
    // Typed amount in base units.
    val amountUnits = remember(fireAmount) {
        // A null parse result, including for empty text, becomes zero, so the quote, gate and legs
        // always receive a number rather than needing a null branch.
        FireAmount.parseLpAmountToBaseUnits(fireAmount) ?: BigInteger.ZERO
    }

    // Fee shown: the live quote converted to bps when the rate is dynamic,
    // otherwise the snapshot's fee.
    val feeBps: String? = remember(flips, amountUnits, snapshot.fireSupplyTotal, snapshot.redemptionFeeBps) {
        // amountUnits is a key because the dynamic quote depends on the amount. The quote call
        // takes the same six arguments as the one inside legs, so the fee row and the legs stay in
        // step only while both calls are changed together.
        if (dynamic && flips != null) {
            FireFlipsRules.halfPpmToBps(
                fireRedemptionQuoteHalfPpm(
                    flips.redemptionBasePpm,
                    flips.redemptionExcessPpm,
                    amountUnits.toString(),
                    snapshot.fireSupplyTotal,
                    flips.redemptionBumpKPpm,
                    flips.redemptionMaxFeePpm,
                ),
            )?.toString()
        } else {
            // In static mode the snapshot string is passed through as is; a null here makes
            // projectRedemption show only the gross row.
            snapshot.redemptionFeeBps
        }
    }

    // Gate evaluated against the typed amount; every branch below carries text.
    val redeemGate = FireFlipsRules.redeemGate(flips, amountUnits)
    // Keyed only on flips, so the vault composition rows do not recompute as the user types.
    val backingRows = remember(flips) { FireFlipsRules.backingRowsShown(flips) }
    val legs = remember(flips, amountUnits, snapshot.fireSupplyTotal, snapshot.redemptionFeeBps) {
        // In static mode the quote is null, and redemptionRateHalfPpm receives that null together
        // with the snapshot's bps value to pick the rate.
        val quote = if (dynamic && flips != null) {
            fireRedemptionQuoteHalfPpm(
                flips.redemptionBasePpm,
                flips.redemptionExcessPpm,
                amountUnits.toString(),
                snapshot.fireSupplyTotal,
                flips.redemptionBumpKPpm,
                flips.redemptionMaxFeePpm,
            )
        } else null
        val bumpedHalfPpm = FireFlipsRules.redemptionRateHalfPpm(dynamic, quote, snapshot.redemptionFeeBps)
        // The lambda forwards its four arguments to fireRedemptionOut in the same order. An empty
        // result switches the projector below to the static LP rows.
        FireFlipsRules.redemptionLegs(flips, amountUnits, snapshot.fireSupplyTotal, bumpedHalfPpm) { b, f, s, r ->
            fireRedemptionOut(b, f, s, r)
        }
    }

    // FIRE spot price in USD for the burn-side estimate.
    val firePriceUsd = remember(ffi) { usdPerUnit(ffi, "FIRE") }

    // verticalScroll comes before padding, so the padding belongs to the scrolled content and
    // scrolls with it.
    Column(
        modifier = modifier.fillMaxWidth().verticalScroll(rememberScrollState()).padding(horizontal = 16.dp, vertical = 12.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // Header — title + live rate.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text("Redeem FIRE for treasury backing", style = MaterialTheme.typography.titleSmall, color = textPrimary, fontWeight = FontWeight.SemiBold)
            // A blank, zero or non-integer rate string shows "—" through formatSatsValue instead
            // of a number.
            Text(
                "Rate: ${formatSatsValue(snapshot.redemptionRate)} / FIRE",
                style = MaterialTheme.typography.labelMedium,
                color = textMuted,
                fontFamily = FontFamily.Monospace,
            )
        }

        CooldownTimer(0L, modifier = Modifier.fillMaxWidth())

        // Burn-side card.
        Column(
            modifier = Modifier.fillMaxWidth().background(glassRaised, RoundedCornerShape(14.dp)).padding(14.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            Text("Burn FIRE", style = MaterialTheme.typography.labelMedium, color = textMuted)
            // Each edit is passed through normalizeDecimalInput with the previous text, and then
            // every character other than a digit or '.' is dropped. The decorationBox always calls
            // inner(), so the field and cursor still draw while the "0.00" placeholder shows on
            // empty text.
            BasicTextField(
                value = fireAmount,
                onValueChange = { raw -> fireAmount = normalizeDecimalInput(fireAmount, raw).filter { it.isDigit() || it == '.' } },
                modifier = Modifier.fillMaxWidth().background(glass, RoundedCornerShape(10.dp)).padding(horizontal = 12.dp, vertical = 12.dp),
                textStyle = TextStyle(color = textPrimary, fontSize = 18.sp, fontFamily = FontFamily.Monospace),
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                singleLine = true,
                cursorBrush = SolidColor(frostBright),
                decorationBox = { inner ->
                    if (fireAmount.isEmpty()) Text("0.00", color = textMuted, style = TextStyle(fontSize = 18.sp, fontFamily = FontFamily.Monospace))
                    inner()
                },
            )
            // USD value of the typed FIRE at the live FIRE price (price estimate).
            // "—" until both are known.
            val fireTyped = fireAmount.toDoubleOrNull() ?: 0.0
            // This estimate parses the raw text as a Double, separately from the base-unit parse.
            // For example, "2.5" at a price of 0.4 gives "≈ $" plus formatUsdAmount(1.0); an empty
            // amount or a non-positive price shows "—".
            val burnUsdLabel = if (fireTyped > 0 && firePriceUsd > 0) {
                "≈ $" + formatUsdAmount(fireTyped * firePriceUsd)
            } else "—"
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top,
            ) {
                Text("USD value", style = MaterialTheme.typography.labelMedium, color = textMuted)
                Text(
                    burnUsdLabel,
                    style = MaterialTheme.typography.labelMedium,
                    color = frost,
                    fontFamily = FontFamily.Monospace,
                )
            }

            // Output projector — per-backing legs (dynamic), LP rows (static fallback).
            val projection = remember(fireAmount, snapshot.redemptionRate, feeBps) {
                // The projection is computed on every key change, even when the legs are displayed
                // instead and it is not shown.
                projectRedemption(fireAmount, snapshot.redemptionRate, feeBps)
            }
            Column(
                modifier = Modifier.fillMaxWidth().background(glass, RoundedCornerShape(10.dp)).padding(12.dp),
                verticalArrangement = Arrangement.spacedBy(6.dp),
                horizontalAlignment = Alignment.Start,
            ) {
                // An empty legs list means no per-backing payout is available, so the fallback
                // shows gross, fee and net LP from projectRedemption.
                if (legs.isEmpty()) {
                    ProjectorRow("Gross LP", projection.grossLpLabel)
                    ProjectorRow("Redemption fee", projection.feeLabel)
                    ProjectorRow("You receive", projection.lpReceived)
                } else {
                    // Converts bps to a percent: "125" becomes 125 / 100 = "1.25%". A null or
                    // non-numeric fee shows "—".
                    ProjectorRow("Redemption fee", feeBps?.toDoubleOrNull()?.let { "%.2f%%".format(it / 100.0) } ?: "—")
                    legs.forEach { leg ->
                        val label = when (leg.backing.kind) {
                            FireFlipsRules.BackingKind.DieselLp -> "You receive · DIESEL/frBTC LP"
                            FireFlipsRules.BackingKind.BtcUsdLp -> "You receive · frBTC/frUSD LP"
                            FireFlipsRules.BackingKind.Diesel -> "You receive · DIESEL"
                        }
                        // Each net amount is formatted with its own backing kind's decimals; an
                        // empty string shows "—" rather than being formatted.
                        val pay = if (leg.net.isEmpty()) "—" else FireFormat.u128ToDecimal(leg.net, leg.backing.kind.decimals)
                        ProjectorRow(label, pay)
                    }
                }
                if (dynamic && flips != null) {
                    // Minimum/cap are u128 strings formatted for the user, never compared as f64.
                    ProjectorRow("Minimum", FireFlipsRules.u128(flips.redemptionMin)?.let { "${FireFormat.u128ToDecimal(it.toString())} FIRE" } ?: "—")
                    // Both limit rows call u128ToDecimal without a decimals argument, unlike the
                    // leg and backing rows, which pass their kind's decimals.
                    ProjectorRow("Exit window left", FireFlipsRules.u128(flips.redemptionExitAvailable)?.let { "${FireFormat.u128ToDecimal(it.toString())} FIRE" } ?: "—")
                }
                // Per-backing vault composition.
                backingRows.forEach { b ->
                    val bLabel = when (b.kind) {
                        FireFlipsRules.BackingKind.DieselLp -> "Backing · DIESEL/frBTC LP"
                        FireFlipsRules.BackingKind.BtcUsdLp -> "Backing · frBTC/frUSD LP"
                        FireFlipsRules.BackingKind.Diesel -> "Backing · DIESEL"
                    }
                    // Vault balances are listed whatever amount is typed, and each uses its
                    // backing kind's decimals.
                    ProjectorRow(bLabel, FireFormat.u128ToDecimal(b.balance, b.kind.decimals))
                }
            }

            // Permanence notice.
            Row(
                modifier = Modifier.fillMaxWidth().background(glass, RoundedCornerShape(10.dp)).padding(horizontal = 12.dp, vertical = 10.dp),
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Start,
            ) {
                // contentDescription is null, so the icon is treated as decorative and the text
                // beside it carries the message.
                Icon(Icons.Filled.Info, contentDescription = null, tint = fire, modifier = Modifier.padding(end = 8.dp, top = 2.dp))
                Text(
                    "Redemption is permanent. FIRE you burn is destroyed; treasury LP transfers to your wallet. The redemption rate floats with treasury size.",
                    style = MaterialTheme.typography.bodySmall,
                    color = textMuted,
                )
            }

            // Redeem button — enabled once data is loaded, an amount is typed and the gate is open.
            val onCooldown = false
            val cooldown = 0L
            // The gate alone does not enable the button: the raw text must also be non-blank, and
            // a false snapshot.dataAvailable disables it in every case.
            val canBurn = snapshot.dataAvailable && fireAmount.isNotBlank() &&
                redeemGate == FireFlipsRules.RedeemGate.Open
            // The raw typed string is passed on, not amountUnits, so the receiver works from the
            // text exactly as it appears in the field.
            FilledTonalButton(
                onClick = { onRedeem(fireAmount) },
                enabled = canBurn,
                modifier = Modifier.fillMaxWidth(),
            ) {
                // Branches are tested in order and the first match wins. Blank text is checked
                // before the gate, so an empty field reads "Enter FIRE amount" even though the
                // gate was evaluated for zero.
                Text(
                    when {
                        onCooldown -> "Cooldown · $cooldown blocks"
                        fireAmount.isBlank() -> "Enter FIRE amount"
                        redeemGate == FireFlipsRules.RedeemGate.BelowMinimum ->
                            "Below the redemption minimum"
                        redeemGate == FireFlipsRules.RedeemGate.OverCap ->
                            "More than the exit window has left"
                        redeemGate == FireFlipsRules.RedeemGate.Unread ->
                            "Redemption limits unavailable right now"
                        else -> "Burn $fireAmount FIRE"
                    },
                )
            }
        }
    }
}

/**
 * Shows the label on the left and the value on the right in monospace.
 */
@Composable
private fun ProjectorRow(label: String, value: String) {
    Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
        Text(label, style = MaterialTheme.typography.labelMedium, color = textMuted)
        Text(value, style = MaterialTheme.typography.labelLarge, color = frost, fontWeight = FontWeight.SemiBold, fontFamily = FontFamily.Monospace)
    }
}

/**
 * Holds three preformatted labels for the static fallback rows, each ending in "LP" or showing "—
 * LP".
 */
private data class RedemptionProjection(
    val grossLpLabel: String,
    val feeLabel: String,
    val lpReceived: String,
)

/**
 * Works in Double and treats the rate as sats per whole FIRE. For example, fire "10", rate
 * "50000000" and fee "30" give gross = 10 × 5e7 / 1e8 = 5.0 and fee = 5.0 × 30 / 10000 = 0.015, so
 * the rows read "5.000000 LP", "0.015000 LP (0.30%)" and "4.985000 LP".
 */
private fun projectRedemption(fireAmountStr: String, rateRaw: String, feeBpsRaw: String?): RedemptionProjection {
    val fire = fireAmountStr.trim().toDoubleOrNull() ?: 0.0
    val rate = rateRaw.trim().toDoubleOrNull() ?: 0.0
    /**
     * An unparseable value counts as 0.0, so unparseable, zero or negative inputs all produce the
     * three dash labels.
     */
    if (fire <= 0 || rate <= 0) return RedemptionProjection("— LP", "— LP", "— LP")
    /**
     * A null fee yields gross only, while a non-numeric fee string is handled further down as
     * zero.
     */
    if (feeBpsRaw == null) {
        // Fee not loaded: gross only.
        val gross = (fire * rate) / 1e8
        return RedemptionProjection("%.6f LP".format(gross), "— LP", "— LP")
    }
    /**
     * A fee that does not parse counts as 0 bps, so the fee is 0 LP, net equals gross and no
     * percent suffix is added.
     */
    val feeBps = feeBpsRaw.trim().toDoubleOrNull() ?: 0.0
    val gross = (fire * rate) / 1e8
    val feeLp = (gross * feeBps) / 10000.0
    /**
     * Clamping keeps the net from going negative; any fee above 10000 bps shows "0.000000 LP".
     */
    val net = (gross - feeLp).coerceAtLeast(0.0)
    /**
     * The percent suffix is left off when the fee is zero or negative.
     */
    val pct = if (feeBps > 0) " (%.2f%%)".format(feeBps / 100.0) else ""
    return RedemptionProjection(
        grossLpLabel = "%.6f LP".format(gross),
        feeLabel = "%.6f LP".format(feeLp) + pct,
        lpReceived = "%.6f LP".format(net),
    )
}

/** Convert the wallet-ffi sats-per-whole-token string to a BTC label. The bare
 *  sats number means nothing to a user; the redemption rate is a BTC denomination
 *  (sats ÷ 10^8) and displays as one. */
private fun formatSatsValue(raw: String): String {
    // Surrounding whitespace is trimmed first, so a whitespace-only string takes the empty branch.
    val t = raw.trim()
    if (t.isEmpty()) return "—"
    // Any non-integer string, such as "1.5", makes the BigInteger constructor throw, and the catch
    // turns that into "—".
    return try {
        val sats = BigInteger(t)
        // Zero shows "—", while a negative integer still formats. For "150000000", moving the
        // point left 8 places gives 1.50000000, and stripping trailing zeros gives "1.5 BTC". For
        // "1000000000", stripping gives 1E+1, and toPlainString renders that as "10".
        if (sats.signum() == 0) "—"
        else "${BigDecimal(sats).movePointLeft(8).setScale(8, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString()} BTC"
    } catch (_: Throwable) { "—" }
}
