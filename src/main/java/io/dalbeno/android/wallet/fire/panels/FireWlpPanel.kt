package io.dalbeno.android.wallet.fire.panels

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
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
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import io.dalbeno.android.ui.frost
import io.dalbeno.android.ui.glass
import io.dalbeno.android.ui.glassRaised
import io.dalbeno.android.ui.hairline
import io.dalbeno.android.ui.textMuted
import io.dalbeno.android.ui.textPrimary
import io.dalbeno.android.wallet.formatTokenAmount
import io.dalbeno.android.wallet.formatUsdAmount
import io.dalbeno.android.wallet.usdPerUnitById
import io.dalbeno.android.wallet.fire.FireFormat
import io.dalbeno.android.wallet.fire.FireSnapshot
import io.dalbeno.android.wallet.fire.widgets.WlpPositionRow

import uniffi.dalbeno_wallet_ffi.RealtimeStateFfi

private const val WLP_DISPLAY_NAME = "FIRE-PT"

/**
 * FIRE-PT panel: balance KPIs, the LP available to wrap, the FIRE-PT
 * token id, the expired-epoch redeem action and the user's staking
 * positions with split / merge actions.
 */
@Composable
fun FireWlpPanel(
    snapshot: FireSnapshot,
    modifier: Modifier = Modifier,
    userLpBalance: String = "0",
    userLpId: String? = null,
    /// FIRE-PT balance the user holds (decimal string, 8 decimals).
    userFirePtBalance: String = "0",
    /// FIRE-PT token id in `"<block>:<tx>"` form. Falls back to the
    /// staking clone from the snapshot when null.
    userFirePtId: String? = null,
    /// Live state used for USD conversions.
    live: RealtimeStateFfi? = null,
    onSplit: (String) -> Unit = {},
    onMerge: (String, String, String) -> Unit = { _, _, _ -> },
    onRedeemExpired: (String, String) -> Unit = { _, _ -> },
) {
    // Remembered but not read by this panel.
    var withdrawAck by remember { mutableStateOf("") }

    // Keyed on the raw balance so the 8-decimal formatting reruns only when the balance changes.
    val wlpBalanceLabel = remember(userFirePtBalance) { formatTokenAmount(userFirePtBalance, 8) }
    // Token id: prefer the caller's id, fall back to the staking clone
    // from the snapshot, or an em-dash when there is none.
    val wlpDisplayId = userFirePtId
        ?: if (snapshot.stakingCloneBlock > 0) "${snapshot.stakingCloneBlock}:${snapshot.stakingCloneTx}" else "—"

    // USD conversions for the balance rows; a zero price or balance
    // shows an em-dash.
    val lpUsdPriceF = remember(live, userLpId) {
        // Without an LP id the price is 0.0. That forces both USD lines to an em-dash instead of a
        // made-up value.
        if (userLpId != null) usdPerUnitById(live, userLpId) else 0.0
    }
    val lpHeldF = remember(userLpBalance) {
        // Balances are integer strings in base units with 8 decimals, so "150000000" becomes 1.5.
        // Blank or unparseable input counts as 0.0, which makes the USD line show an em-dash.
        userLpBalance.trim().toDoubleOrNull()?.let { it / 1e8 } ?: 0.0
    }
    val wLpHeldF = remember(userFirePtBalance) {
        userFirePtBalance.trim().toDoubleOrNull()?.let { it / 1e8 } ?: 0.0
    }
    val lpToUsd: String = remember(lpHeldF, lpUsdPriceF) {
        if (lpHeldF > 0.0 && lpUsdPriceF > 0.0) {
            "≈ $${formatUsdAmount(lpHeldF * lpUsdPriceF)}"
        } else "—"
    }
    val wLpToUsd: String = remember(wLpHeldF, lpUsdPriceF) {
        if (wLpHeldF > 0.0 && lpUsdPriceF > 0.0) {
            "≈ $${formatUsdAmount(wLpHeldF * lpUsdPriceF)}"
        } else "—"
    }

    // Epoch-ends — the maximum lockEndBlock across the user's staked
    // positions.
    val epochEndsText: String =
        snapshot.positions.mapNotNull { it.lockEndBlock.trim().toLongOrNull() }
            .maxOrNull()?.let { "#$it" } ?: "—"

    // Everything below scrolls as one column, so tall position lists push the KPI row off screen.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        // ── 3-up KPI row: the first tile is 1.4× wide so the USD
        // subline fits; the two epoch tiles share the remainder.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top,
        ) {
            KpiTile(
                label = "$WLP_DISPLAY_NAME balance",
                value = wlpBalanceLabel,
                suffix = WLP_DISPLAY_NAME,
                subline = wLpToUsd,
                modifier = Modifier.weight(1.4f),
            )
            KpiTile(
                label = "Current epoch",
                value = FireFormat.orDash(snapshot.stakingCurrentEpoch),
                modifier = Modifier.weight(1f),
            )
            KpiTile(
                label = "Epoch ends",
                value = epochEndsText,
                modifier = Modifier.weight(1f),
            )
        }
        // ── LP available-to-wrap row (own line for full width).
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(glass, RoundedCornerShape(10.dp))
                .padding(horizontal = 12.dp, vertical = 8.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                "LP available to wrap",
                color = textMuted,
                style = MaterialTheme.typography.labelMedium,
            )
            Column(horizontalAlignment = Alignment.End) {
                Text(
                    "${formatTokenAmount(userLpBalance, 8)} LP",
                    color = frost,
                    style = MaterialTheme.typography.labelLarge,
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = FontFamily.Monospace,
                )
                Text(
                    lpToUsd,
                    color = textMuted,
                    style = MaterialTheme.typography.labelSmall,
                    fontFamily = FontFamily.Monospace,
                )
            }
        }
        // ── Token id row — full-width so block:tx ids fit.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(glass, RoundedCornerShape(10.dp))
                .padding(horizontal = 12.dp, vertical = 8.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                "$WLP_DISPLAY_NAME token id",
                color = textMuted,
                style = MaterialTheme.typography.labelMedium,
            )
            Text(
                wlpDisplayId,
                color = frost,
                style = MaterialTheme.typography.labelLarge,
                fontWeight = FontWeight.SemiBold,
                fontFamily = FontFamily.Monospace,
            )
        }

        // ── Redeem expired balance for LP: enabled once the epoch
        // expiry block has been reached, the user holds a balance and
        // a token id is known.
        val hasWlpBalance = userFirePtBalance.trim().toLongOrNull()?.let { it > 0L } ?: false
        val snapshotHeight = snapshot.snapshotHeight
        val firstExpiredHeight = snapshot.epochExpiryBlock
        // An expiry block of 0 means no expiry has been published, so it never counts as expired.
        // Reaching the block exactly counts: expiry 1000 at height 1000 is expired.
        val expired = firstExpiredHeight > 0 && snapshotHeight >= firstExpiredHeight
        // Redeem needs the caller's own id. Unlike merge, it does not fall back to the snapshot's
        // token id.
        val canRedeem = hasWlpBalance && expired && userFirePtId != null && !userFirePtId.isBlank()
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(glassRaised, RoundedCornerShape(14.dp))
                .padding(14.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp),
        ) {
            Text(
                "Redeem expired wLP for LP",
                color = textPrimary,
                style = MaterialTheme.typography.titleSmall,
                fontWeight = FontWeight.SemiBold,
            )
                // There are three states, and a 0 expiry is checked first so "expired at block 0"
                // never appears. For example, expiry 1200 at height 1000 reads "200 blocks
                // remaining".
                Text(
                    text = if (firstExpiredHeight == 0L) {
                        "Epoch expiry not yet published by the staking factory."
                    } else if (expired) {
                        "Epoch ${snapshot.stakingCurrentEpoch} expired at block $firstExpiredHeight — wLP is redeemable now."
                    } else {
                        "Epoch ${snapshot.stakingCurrentEpoch} expires at block $firstExpiredHeight (${(firstExpiredHeight - snapshotHeight).coerceAtLeast(0)} blocks remaining)."
                    },
                    color = textMuted,
                    style = MaterialTheme.typography.bodySmall,
                )
                FilledTonalButton(
                    onClick = {
                        val id = userFirePtId
                        if (canRedeem && id != null) {
                            // This passes the raw base-unit balance, not the formatted label. The
                            // callback never runs unless canRedeem holds, even though the button
                            // is already disabled.
                            onRedeemExpired(id, userFirePtBalance)
                        }
                    },
                    modifier = Modifier.fillMaxWidth(),
                    enabled = canRedeem,
                ) {
                    Text(
                        when {
                            // The order matters: a missing balance wins over a missing expiry. If
                            // both hold but the id is blank, the redeem label still shows while
                            // the button stays disabled.
                            !hasWlpBalance -> "No $WLP_DISPLAY_NAME balance"
                            !expired -> "Available after epoch expiry"
                            else -> "Redeem $wlpBalanceLabel $WLP_DISPLAY_NAME → LP"
                        }
                    )
                }
        }

        Divider(color = hairline)

        // ── Per-position list ────────────────────────────────────────
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                "Your staking positions",
                color = textPrimary,
                style = MaterialTheme.typography.titleSmall,
                fontWeight = FontWeight.SemiBold,
            )
            // The count is hidden rather than showing "0". The empty case gets its own placeholder
            // below.
            if (snapshot.positions.isNotEmpty()) {
                Text(
                    "${snapshot.positions.size}",
                    color = textMuted,
                    style = MaterialTheme.typography.labelLarge,
                    fontFamily = FontFamily.Monospace,
                )
            }
        }
        if (snapshot.positions.isNotEmpty()) {
            Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
                // Rows are emitted eagerly with forEach. A lazy list inside this vertically
                // scrolling Column would get unbounded height and throw.
                snapshot.positions.forEach { pos ->
                    WlpPositionRow(
                        depositLp = FireFormat.u128ToDecimal(pos.depositAmount),
                        lockEndBlock = pos.lockEndBlock,
                        isSplit = pos.isSplit,
                        multiplierLabel = "%.2f×".format(pos.multiplierBps / 10_000f),
                        onSplit = { onSplit(pos.positionId) },
                        onMerge = {
                            val wLpId = userFirePtId ?: snapshot.wlpTokenId
                            if (wLpId.isNotBlank()) {
                                // This passes the raw deposit amount, not the decimal label shown
                                // in the row.
                                onMerge(pos.positionId, wLpId, pos.depositAmount)
                            }
                        },
                        // Merge needs a token id, from the caller or the snapshot.
                        actionsEnabled = (userFirePtId != null && userFirePtId.isNotBlank()) ||
                            snapshot.wlpTokenId.isNotBlank(),
                    )
                }
            }
        } else {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(glass, RoundedCornerShape(12.dp))
                    .padding(20.dp),
                contentAlignment = Alignment.Center,
            ) {
                Text(
                    "No active positions — stake LP on the Stake tab to start.",
                    color = textMuted,
                    style = MaterialTheme.typography.bodyMedium,
                )
            }
        }
    }
}

@Composable
private fun KpiTile(
    label: String,
    value: String,
    suffix: String = "",
    subline: String? = null,
    modifier: Modifier = Modifier,
) {
    // Compact KPI cell: label, monospace value with optional suffix,
    // and an optional subline.
    Column(
        modifier = modifier
            .background(glassRaised, RoundedCornerShape(12.dp))
            .padding(horizontal = 10.dp, vertical = 8.dp),
    ) {
        Text(label, color = textMuted, style = MaterialTheme.typography.labelSmall)
        // An empty suffix avoids a trailing space after the value.
        Text(
            if (suffix.isEmpty()) value else "$value $suffix",
            color = frost,
            style = MaterialTheme.typography.titleSmall,
            fontWeight = FontWeight.SemiBold,
            fontFamily = FontFamily.Monospace,
        )
        // Null or empty hides the subline. The balance tile always passes a non-empty value ("—"
        // at worst), so its height stays stable, while the epoch tiles pass none.
        if (!subline.isNullOrEmpty()) {
            Text(
                subline,
                color = textMuted,
                style = MaterialTheme.typography.labelSmall,
                fontFamily = FontFamily.Monospace,
            )
        }
    }
}
