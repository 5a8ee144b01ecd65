/*
 * Renders a scrolling FIRE overview from one FireSnapshot: a supply hero, per-pool emission rows,
 * epoch and height rows, treasury metric cards and the staking clone id. Amounts arrive as decimal
 * strings and are formatted through FireFormat or the private helpers at the bottom, which parse
 * them as BigInteger and never throw. The emission section uses FireEmissionCard.bars when it
 * returns a list. When it returns null, it builds two fixed rows from supply max and emission
 * remaining via u128Diff and u128Ratio. The only state held here is the remembered scroll
 * position.
 */
package io.dalbeno.android.wallet.fire.panels

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Divider
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import io.dalbeno.android.R
import io.dalbeno.android.ui.fire
import io.dalbeno.android.ui.frost
import io.dalbeno.android.ui.frostBright
import io.dalbeno.android.ui.glass
import io.dalbeno.android.ui.glassRaised
import io.dalbeno.android.ui.hairline
import io.dalbeno.android.ui.textMuted
import io.dalbeno.android.ui.textPrimary
import io.dalbeno.android.wallet.fire.FireEmissionCard
import io.dalbeno.android.wallet.fire.FireFormat
import io.dalbeno.android.wallet.fire.FireSnapshot
import io.dalbeno.android.wallet.fire.widgets.FireMetricCard
import io.dalbeno.android.wallet.fire.widgets.SkeletonBar

import java.math.BigDecimal
import java.math.BigInteger
import java.math.RoundingMode

/**
 * Overview tab — FIRE supply hero, the emission distribution bars, halving epoch and snapshot
 * height, the treasury breakdown and the staking clone id.
 */
@Composable
fun FireOverviewPanel(snapshot: FireSnapshot, modifier: Modifier = Modifier) {
    // The scroll modifier comes before padding, so the padding scrolls with the content and is not
    // fixed around the viewport.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalArrangement = Arrangement.spacedBy(14.dp),
    ) {
        // ── Hero: FIRE supply ──────────────────────────────────────────────
        Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
            Text(
                text = stringResource(R.string.fire_hero_supply_label),
                style = MaterialTheme.typography.labelMedium,
                color = textMuted,
                fontWeight = FontWeight.Medium,
            )
            // While data is unavailable, only the supply figure becomes a skeleton; the caption
            // below still formats fireSupplyMax.
            if (!snapshot.dataAvailable) {
                SkeletonBar(widthDp = 160, heightDp = 30)
            } else {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(10.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Image(
                        painter = painterResource(R.drawable.tok_fire_orange),
                        contentDescription = null,
                        modifier = Modifier.size(34.dp).clip(CircleShape),
                    )
                    // maxLines = 1 keeps a long supply figure on one line at this large size
                    // instead of pushing the caption down.
                    Text(
                        text = FireFormat.u128ToDecimal(snapshot.fireSupplyTotal),
                        fontSize = 34.sp,
                        fontWeight = FontWeight.Bold,
                        color = fire,
                        maxLines = 1,
                    )
                }
            }
            Text(
                text = stringResource(
                    R.string.fire_hero_supply_caption,
                    FireFormat.u128ToDecimal(snapshot.fireSupplyMax),
                ),
                style = MaterialTheme.typography.labelSmall,
                color = textMuted,
            )
        }

        // ── Emission distribution ──────────────────────────────────────────
        Text(
            text = "Emission distribution",
            style = MaterialTheme.typography.titleSmall,
            color = textPrimary,
            fontWeight = FontWeight.SemiBold,
        )
        // Per-pool emission bars, with bonding's share split by market. Null falls back to the
        // static two-bar view.
        val emBars = FireEmissionCard.bars(snapshot.emissionRead, snapshot.emission)
        // A null result switches to the fallback branch; an empty list renders no emission rows at
        // all.
        if (emBars != null) {
            // Both labels are resolved here because stringResource is composable and cannot be
            // called inside the non-composable joinToString lambda below.
            val dieselLabel = stringResource(R.string.fire_bond_market_diesel)
            val btcusdLabel = stringResource(R.string.fire_bond_market_btcusd)
            for (bar in emBars) {
                // Any pool value other than "bonding" gets the staking label and the frost color.
                val isBond = bar.pool == "bonding"
                // The minted text appears only when both minted and allocation are known. The
                // skeleton depends only on minted being null. An empty parts list gives a null
                // sub, so no split line is drawn. For example, parts (diesel, 37) and (btcusd, 63)
                // give "<diesel label> 37% · <btcusd label> 63%". Any market other than "btcusd"
                // uses the DIESEL label.
                EmissionRow(
                    name = stringResource(
                        if (isBond) R.string.fire_overview_bonding else R.string.fire_overview_staking,
                    ),
                    pct = bar.sharePct?.let { "$it%" } ?: "—",
                    minted = if (bar.minted != null && bar.allocation != null) {
                        "${FireFormat.u128ToDecimal(bar.minted)} / ${FireFormat.u128ToDecimal(bar.allocation)} FIRE"
                    } else "",
                    rate = bar.ratePerBlock?.let { "${FireFormat.u128ToDecimal(it)} FIRE" } ?: "—",
                    trackColor = if (isBond) fire else frost,
                    fillRatio = bar.fillRatio,
                    skeleton = bar.minted == null,
                    sub = bar.parts.takeIf { it.isNotEmpty() }?.joinToString(" · ") {
                        "${if (it.market == "btcusd") btcusdLabel else dieselLabel} ${it.sharePct}%"
                    },
                )
            }
        } else {
            // Fallback: static two-bar view. Staking fill is minted (max − remaining) over max;
            // bonding shows no fill.
            val stakingMintedU128 = u128Diff(snapshot.fireSupplyMax, snapshot.fireEmissionRemaining)
            // Worked case: max "1000" and remaining "250" give minted "750" and fill 0.75. A zero
            // or unparseable max gives null, which EmissionRow draws as an empty track.
            val stakingFill = u128Ratio(stakingMintedU128, snapshot.fireSupplyMax)
            // The 85% and 15% shares are fixed text here and are not read from the snapshot.
            EmissionRow(
                name = "Staking",
                pct = "85%",
                minted = "${FireFormat.u128ToDecimal(stakingMintedU128)} FIRE",
                rate = "${FireFormat.u128ToDecimal(snapshot.stakingEmissionRate)} FIRE",
                trackColor = frost,
                fillRatio = stakingFill,
                skeleton = !snapshot.dataAvailable,
            )
            // A null fillRatio leaves the bonding track empty, since EmissionRow treats null as 0.
            EmissionRow(
                name = "Bonding",
                pct = "15%",
                minted = "${FireFormat.u128ToDecimal(snapshot.bondingAvailableFire)} FIRE available",
                rate = "epoch bucket",
                trackColor = fire,
                fillRatio = null,
                skeleton = !snapshot.dataAvailable,
            )
        }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(glass, RoundedCornerShape(12.dp))
                .padding(horizontal = 12.dp, vertical = 10.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(text = "Halving epoch", style = MaterialTheme.typography.labelMedium, color = textMuted)
            Text(
                text = FireFormat.orDash(snapshot.stakingCurrentEpoch),
                style = MaterialTheme.typography.titleSmall,
                color = frost,
                fontWeight = FontWeight.SemiBold,
                fontFamily = FontFamily.Monospace,
            )
        }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(glass, RoundedCornerShape(12.dp))
                .padding(horizontal = 12.dp, vertical = 10.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(text = "Snapshot height", style = MaterialTheme.typography.labelMedium, color = textMuted)
            // A height of zero or below is shown as a dash instead of "#0".
            Text(
                text = if (snapshot.snapshotHeight > 0) "#${snapshot.snapshotHeight}" else "—",
                style = MaterialTheme.typography.titleSmall,
                color = frost,
                fontWeight = FontWeight.SemiBold,
                fontFamily = FontFamily.Monospace,
            )
        }

        Divider(color = hairline)

        // ── Treasury breakdown ─────────────────────────────────────────────
        Text(
            text = "Treasury breakdown",
            style = MaterialTheme.typography.titleSmall,
            color = textPrimary,
            fontWeight = FontWeight.SemiBold,
        )
        // Equal weight(1f) on each card splits the row into three equal columns, whatever the
        // value lengths.
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.Top) {
            // formatSats turns blank, zero or unparseable satoshi strings into a dash, so these
            // cards never show "0 BTC".
            FireMetricCard(label = "Treasury value", value = formatSats(snapshot.treasuryBackingValue), modifier = Modifier.weight(1f))
            FireMetricCard(label = "Backed per FIRE", value = formatSats(snapshot.redemptionRate), modifier = Modifier.weight(1f))
            FireMetricCard(label = "Oracle price", value = formatSats(snapshot.oracleFirePrice), modifier = Modifier.weight(1f))
        }
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.Top) {
            FireMetricCard(label = "FIRE supply", value = "${FireFormat.u128ToDecimal(snapshot.fireSupplyTotal)} FIRE", modifier = Modifier.weight(1f))
            FireMetricCard(label = "Supply cap", value = "${FireFormat.u128ToDecimal(snapshot.fireSupplyMax)} FIRE", modifier = Modifier.weight(1f))
            FireMetricCard(label = "Emission left", value = "${FireFormat.u128ToDecimal(snapshot.fireEmissionRemaining)} FIRE", modifier = Modifier.weight(1f))
        }
        // Remaining FIRE per pool — rendered only when at least one is non-blank and non-zero.
        val stakingPool = FireFormat.u128ToDecimal(snapshot.tokenStakingPoolRemaining)
        val bondingPool = FireFormat.u128ToDecimal(snapshot.tokenBondingPoolRemaining)
        // && binds tighter than ||, so the row shows when either pool's formatted text is
        // non-blank and not "0". The other card then still shows its own value, which may be "0
        // FIRE" or " FIRE".
        if (stakingPool.isNotBlank() && stakingPool != "0" || bondingPool.isNotBlank() && bondingPool != "0") {
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.Top) {
                FireMetricCard(label = "Staking pool left", value = "$stakingPool FIRE", modifier = Modifier.weight(1f))
                FireMetricCard(label = "Bonding pool left", value = "$bondingPool FIRE", modifier = Modifier.weight(1f))
            }
        }

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(glass, RoundedCornerShape(12.dp))
                .padding(horizontal = 12.dp, vertical = 10.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(text = "Staking clone", style = MaterialTheme.typography.labelMedium, color = textMuted)
            // Block and tx are joined as they stand, with no empty or zero check.
            Text(
                text = "${snapshot.stakingCloneBlock}:${snapshot.stakingCloneTx}",
                style = MaterialTheme.typography.labelLarge,
                color = frost,
                fontWeight = FontWeight.SemiBold,
                fontFamily = FontFamily.Monospace,
            )
        }
    }
}

/**
 * One row of the emission distribution card — a pool name + share, a progress bar in the pool
 * color, and a minted + rate line. Optionally a small sub-line (the bonding-market split, e.g.
 * "DIESEL 37% · BTC/USD 63%"). Skeleton bars render while [skeleton] is true.
 */
@Composable
private fun EmissionRow(
    name: String,
    pct: String,
    minted: String,
    rate: String,
    trackColor: Color,
    fillRatio: Float?,
    skeleton: Boolean,
    sub: String? = null,
) {
    // Name, share and progress bar are always drawn. Only the amount line and sub-line depend on
    // skeleton.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(glassRaised, RoundedCornerShape(14.dp))
            .padding(14.dp),
        verticalArrangement = Arrangement.spacedBy(6.dp),
    ) {
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
            Text(text = name, style = MaterialTheme.typography.titleSmall, color = textPrimary, fontWeight = FontWeight.SemiBold)
            Text(text = pct, style = MaterialTheme.typography.labelLarge, color = frostBright, fontWeight = FontWeight.SemiBold, fontFamily = FontFamily.Monospace)
        }
        // Null becomes 0, and values outside 0..1 are clamped. The progress lambda is read at draw
        // time, not at composition.
        LinearProgressIndicator(
            progress = { (fillRatio ?: 0f).coerceIn(0f, 1f) },
            modifier = Modifier.fillMaxWidth().height(6.dp),
            color = trackColor,
            trackColor = hairline,
        )
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
            // During loading, two placeholder bars replace the minted and rate texts, keeping the
            // SpaceBetween layout.
            if (skeleton) {
                SkeletonBar(widthDp = 90)
                SkeletonBar(widthDp = 60)
            } else {
                Text(text = minted, style = MaterialTheme.typography.labelMedium, color = textMuted, fontFamily = FontFamily.Monospace)
                Text(text = rate, style = MaterialTheme.typography.labelMedium, color = textMuted, fontFamily = FontFamily.Monospace)
            }
        }
        // The market split is hidden while loading, even when sub is provided.
        if (sub != null && !skeleton) {
            Text(text = sub, style = MaterialTheme.typography.labelSmall, color = textMuted)
        }
    }
}

/** Saturating `a - b` over u128 decimal strings (returns "0" when `a` is empty, on underflow or parse failure). */
private fun u128Diff(a: String, b: String): String {
    // Both inputs are trimmed so surrounding whitespace does not make the BigInteger parse fail.
    val x = a.trim()
    val y = b.trim()
    // An empty minuend gives "0", while an empty subtrahend counts as zero. For example, "100"
    // minus "" gives "100".
    if (x.isEmpty()) return "0"
    // Underflow saturates: "100" minus "250" gives -150, which is floored to "0". A non-numeric
    // input throws NumberFormatException, which is caught and returns "0".
    return try {
        (BigInteger(x) - (if (y.isEmpty()) BigInteger.ZERO else BigInteger(y))).coerceAtLeast(BigInteger.ZERO).toString()
    } catch (_: Throwable) { "0" }
}

/** `num / den` clamped to 0..1 (null when den == 0 / unparseable), for the emission progress bars. */
private fun u128Ratio(num: String, den: String): Float? = try {
    // Blank or non-integer strings throw here and fall through to null, the same result as a zero
    // denominator.
    val n = BigDecimal(BigInteger(num.trim()))
    val d = BigDecimal(BigInteger(den.trim()))
    // The division is rounded to 4 places with HALF_UP, so 1/3 gives 0.3333. A negative numerator
    // is clamped up to 0, and a ratio above 1 is clamped down to 1.
    if (d.signum() == 0) null else (n.divide(d, 4, RoundingMode.HALF_UP).toFloat()).coerceIn(0f, 1f)
} catch (_: Throwable) { null }

/** Convert a satoshi string to a "<amount> BTC" string. Returns "—" if zero or unparseable. */
private fun formatSats(raw: String): String {
    // A blank or whitespace-only input returns the dash before any parse is attempted.
    if (raw.isBlank()) return "—"
    return try {
        // Only zero is mapped to a dash; a negative amount is still formatted with its sign.
        val n = BigInteger(raw.trim())
        if (n.signum() == 0) return "—"
        // Moving the point 8 places treats the input as satoshis. 150000000 becomes 1.50000000,
        // then "1.5 BTC". 100000000 becomes "1 BTC", and 1 becomes "0.00000001 BTC". toPlainString
        // avoids exponent notation such as 1E-8.
        val btc = BigDecimal(n).movePointLeft(8).setScale(8, RoundingMode.HALF_UP)
            .stripTrailingZeros().toPlainString()
        "$btc BTC"
    } catch (_: Throwable) { "—" }
}

/**
 * Returns min when the receiver is smaller, otherwise the receiver itself. u128Diff uses it to
 * floor negative differences at zero.
 */
private fun BigInteger.coerceAtLeast(min: BigInteger): BigInteger = if (this < min) min else this
