/*
 * Renders the Stake tab as a header followed by three vault cards, all drawn by one private card
 * composable, with only the first card active. The screen collects the realtime view model's
 * state, passes it to the FIRE dashboard loader, and hands the loader's snapshot to the first
 * card, which adds a three-cell stats row when that snapshot is present and reports data
 * available. Tapping an active card calls the caller's callback with a fixed vault id. Inactive
 * cards are drawn at reduced opacity with clicks disabled, so their empty lambdas never run.
 */
package io.dalbeno.android.wallet

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowForward
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import coil.compose.SubcomposeAsyncImage
import io.dalbeno.android.main.RealtimeViewModel
import io.dalbeno.android.ui.FirePairBadge
import io.dalbeno.android.ui.frost
import io.dalbeno.android.ui.frostBright
import io.dalbeno.android.ui.glass
import io.dalbeno.android.ui.glassRaised
import io.dalbeno.android.ui.textMuted
import io.dalbeno.android.ui.textPrimary
import io.dalbeno.android.wallet.fire.rememberFireDashboard

/**
 * Stake tab — vault list. Active vaults are clickable and hand their
 * vault id to [onPickVault]; inactive ones are dimmed, not clickable,
 * and show a Coming Soon pill.
 */
@Composable
fun StakeVaultList(onPickVault: (String) -> Unit) {
    // Pull FIRE stats for the DIESEL vault card.
    val realtimeVm: RealtimeViewModel = viewModel()
    // collectAsState recomposes this screen on every new state emission, so the loader below is
    // re-invoked with the latest realtime state each time.
    val realtimeState by realtimeVm.state.collectAsState()
    // The loader's snapshot is read fresh on each recomposition. When it is null or not flagged as
    // available, the FIRE card simply omits its stats row rather than blocking the list.
    val fireLoader = rememberFireDashboard(null, realtimeState)

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
    ) {
        Text(
            "Stake",
            style = MaterialTheme.typography.titleLarge,
            color = textPrimary,
            fontWeight = FontWeight.SemiBold,
        )
        Spacer(Modifier.height(2.dp))
        Text(
            "Pick a vault to deposit into and start earning.",
            style = MaterialTheme.typography.bodySmall,
            color = textMuted,
        )
        Spacer(Modifier.height(14.dp))

        // The id passed upward for this card is "DIESEL", not the card title, so whatever handles
        // onPickVault must key on that string.
        StakeVaultCard(
            title = "FIRE Vault",
            subtitle = "Stake DIESEL LP to earn FIRE",
            logoUrl = "https://cdn.app-media.example/media/alkanes/2-0.png",
            fallbackGlyph = "D",
            active = true,
            firePairLogo = true,
            // Reuse the FireSnapshot the dashboard already loaded.
            fireStats = fireLoader.snapshot,
            onClick = { onPickVault("DIESEL") },
        )
        Spacer(Modifier.height(8.dp))
        // The BTC and FUEL cards use the default firePairLogo and fireStats values, so they load
        // their logo from logoUrl and never show a stats row.
        StakeVaultCard(
            title = "BTC Vault",
            subtitle = "Yield on native BTC — coming soon",
            logoUrl = "https://cdn.app-media.example/media/alkanes/btc.png",
            fallbackGlyph = "₿",
            active = false,
            onClick = { /* no-op — not active */ },
        )
        Spacer(Modifier.height(8.dp))
        StakeVaultCard(
            title = "FUEL Vault",
            subtitle = "Stake FUEL — coming soon",
            logoUrl = "https://cdn.app-media.example/media/alkanes/fuel.png",
            fallbackGlyph = "⛽",
            active = false,
            onClick = { /* no-op — not active */ },
        )
    }
}

/**
 * Builds one card as a header row (logo, title column, trailing arrow or pill), optionally
 * followed by the FIRE stats row.
 */
@Composable
private fun StakeVaultCard(
    logoUrl: String?,
    fallbackGlyph: String,
    title: String,
    subtitle: String,
    active: Boolean,
    firePairLogo: Boolean = false,
    /** FIRE protocol stats — populated only for the FIRE Vault card
     *  on the Stake list. null = no inline stats row (rendered for
     *  every other vault card). */
    fireStats: io.dalbeno.android.wallet.fire.FireSnapshot? = null,
    onClick: () -> Unit,
) {
    // Active vaults: raised glass and clickable. Inactive vaults: dimmed
    // and not clickable.
    val container = if (active) glassRaised else glass
    // Modifier order matters here. graphicsLayer comes first, so its alpha dims the background,
    // text and pill together. padding comes after clickable, so the tap area covers the full
    // padded card. With enabled = false, clickable ignores taps and shows no ripple.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .graphicsLayer { alpha = if (active) 1f else 0.45f }
            .background(container, RoundedCornerShape(14.dp))
            .clickable(enabled = active, onClick = onClick)
            .padding(horizontal = 14.dp, vertical = 14.dp),
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The FIRE card swaps the remote logo for the paired badge at the same 56dp size, so
            // title alignment matches the other cards.
            if (firePairLogo) {
                FirePairBadge(size = 56.dp)
            } else {
                // The loading and error slots render the same glyph circle. The glyph shows while
                // the image is fetched and stays in place if the fetch fails.
                SubcomposeAsyncImage(
                    model = logoUrl,
                    contentDescription = null,
                    modifier = Modifier
                        .size(56.dp)
                        .clip(CircleShape),
                    loading = {
                        Box(
                            modifier = Modifier
                                .size(56.dp)
                                .background(glassRaised, CircleShape),
                            contentAlignment = Alignment.Center,
                        ) {
                            Text(fallbackGlyph, color = frostBright, fontSize = 22.sp, fontWeight = FontWeight.SemiBold)
                        }
                    },
                    error = {
                        Box(
                            modifier = Modifier
                                .size(56.dp)
                                .background(glassRaised, CircleShape),
                            contentAlignment = Alignment.Center,
                        ) {
                            Text(fallbackGlyph, color = frostBright, fontSize = 22.sp, fontWeight = FontWeight.SemiBold)
                        }
                    },
                )
            }
            Spacer(Modifier.width(14.dp))
            // weight(1f) is measured after the fixed-width logo, spacers and trailing element. The
            // title column absorbs any width shortage instead of pushing the arrow or pill off the
            // card.
            Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(2.dp)) {
                Text(title, color = textPrimary, fontWeight = FontWeight.SemiBold, style = MaterialTheme.typography.titleSmall)
                Text(subtitle, color = textMuted, style = MaterialTheme.typography.bodySmall)
            }
            Spacer(Modifier.width(10.dp))
            // active drives three things at once: dimming, clickability and this trailing element.
            // An active card therefore always shows the arrow, and an inactive card always shows
            // the pill.
            if (active) {
                // Just an arrow icon signalling "tap to open".
                Icon(
                    Icons.AutoMirrored.Filled.ArrowForward,
                    contentDescription = null,
                    tint = frostBright,
                )
            } else {
                // Inline "Coming Soon" pill on inactive vaults.
                ComingSoonPill()
            }
        }

        // Inline FIRE protocol-stats row — Treasury / FIRE Supply /
        // Emission. Only shown when on-chain data loaded successfully.
        if (fireStats != null && fireStats.dataAvailable) {
            Spacer(Modifier.height(12.dp))
            // All three cells carry weight(1f), so they split the width equally after the two 10dp
            // gaps. For example, a 300dp row gives (300 − 20) / 3 ≈ 93.3dp per cell.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(10.dp),
                verticalAlignment = Alignment.Top,
            ) {
                // Each value is the raw u128 field passed through FireFormat.u128ToDecimal. The
                // cell only adds the empty-string fallback on top of that.
                StakeStatCell(
                    modifier = Modifier.weight(1f),
                    label = stringResource(io.dalbeno.android.R.string.fire_chip_treasury),
                    value = io.dalbeno.android.wallet.fire.FireFormat.u128ToDecimal(fireStats.treasuryBackingValue),
                )
                StakeStatCell(
                    modifier = Modifier.weight(1f),
                    label = stringResource(io.dalbeno.android.R.string.fire_chip_fire_supply),
                    value = io.dalbeno.android.wallet.fire.FireFormat.u128ToDecimal(fireStats.fireSupplyTotal),
                )
                StakeStatCell(
                    modifier = Modifier.weight(1f),
                    label = stringResource(io.dalbeno.android.R.string.fire_chip_emission),
                    value = io.dalbeno.android.wallet.fire.FireFormat.u128ToDecimal(fireStats.stakingEmissionRate),
                )
            }
        }
    }
}

/**
 * Renders one stats cell as a small label above a monospace value, sized by the weight modifier
 * the caller passes in.
 */
@Composable
private fun StakeStatCell(modifier: Modifier, label: String, value: String) {
    Column(modifier = modifier) {
        Text(
            label,
            color = io.dalbeno.android.ui.textFaded,
            fontSize = 9.sp,
            fontWeight = FontWeight.Medium,
        )
        Spacer(Modifier.height(2.dp))
        // An empty formatted value is shown as a dash so the cell keeps its height. maxLines = 1
        // with the default overflow clips long numbers at the cell's edge rather than wrapping.
        Text(
            value.ifEmpty { "—" },
            color = frost,
            fontSize = 13.sp,
            fontWeight = FontWeight.Medium,
            fontFamily = io.dalbeno.android.ui.dalbenoMono,
            maxLines = 1,
        )
    }
}

/**
 * Renders the trailing badge for inactive cards. Because the pill sits inside the dimmed card, its
 * opacity is compounded by the card's alpha.
 */
@Composable
private fun ComingSoonPill() {
    // copy(alpha = 0.5f) sets the fill alpha to 0.5 outright rather than halving glassRaised's own
    // alpha. Inside an inactive card's 0.45 layer, the effective fill is 0.5 × 0.45 = 0.225. The
    // background is applied before padding, so the fill spans the padded area.
    Box(
        modifier = Modifier
            .background(glassRaised.copy(alpha = 0.5f), RoundedCornerShape(8.dp))
            .padding(horizontal = 10.dp, vertical = 4.dp),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            "Coming Soon",
            color = textMuted,
            fontWeight = FontWeight.SemiBold,
            style = MaterialTheme.typography.labelSmall,
        )
    }
}
