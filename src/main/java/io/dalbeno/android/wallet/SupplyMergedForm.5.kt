package io.dalbeno.android.wallet

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.SubcomposeAsyncImage
import io.dalbeno.android.R
import io.dalbeno.android.ui.glassRaised
import io.dalbeno.android.ui.hairline
import io.dalbeno.android.ui.textMuted
import io.dalbeno.android.ui.textPrimary

// ─────────────────────────────────────────────────────────────────────────────
//  Sub-composables
// ─────────────────────────────────────────────────────────────────────────────

@Composable
private fun AssetChip(
    symbol: String,
    kind: SupplyCardKind,
    enabled: Boolean,
    onClick: () -> Unit,
) {
    // Clickable sits before padding, so the padding is part of the tap area; a disabled chip gets
    // no click handler or ripple at all.
    Row(
        modifier = Modifier
            .background(glassRaised, RoundedCornerShape(12.dp))
            .let { if (enabled) it.clickable(onClick = onClick) else it }
            .padding(start = 6.dp, top = 4.dp, end = 12.dp, bottom = 4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Plain tokens get their logo, LP tokens the LP badge; other kinds show no icon.
        when (kind) {
            SupplyCardKind.TOKEN -> TokenLogo(symbol)
            SupplyCardKind.LP -> LpBadge()
            else -> {}
        }
        // Added for every kind, so chips without an icon still start with an 8dp gap.
        Spacer(Modifier.width(8.dp))
        Text(
            text = symbol,
            color = if (enabled) textPrimary else textMuted,
            style = MaterialTheme.typography.titleSmall,
            fontWeight = FontWeight.SemiBold,
        )
    }
}

/**
 * Renders the bundled logo drawable for [symbol] when one is shipped. Falls back to
 * the monogram for anything without a bundled drawable.
 */
@Composable
private fun SupplyLogoFallback(symbol: String) {
    val drawableRes = fallbackLogoDrawable(symbol)
    if (drawableRes != null) {
        Image(
            painter = painterResource(id = drawableRes),
            contentDescription = symbol,
            modifier = Modifier
                .size(32.dp)
                .clip(CircleShape),
        )
    } else {
        AssetMonogram(symbol = symbol, textSize = 11.sp)
    }
}

@Composable
private fun TokenLogo(symbol: String) {
    // Exact, case-sensitive match, so only "BTC" gets the bundled glyph.
    val bundledRes = if (symbol == "BTC") R.drawable.ic_btc_frost else null
    // Resolves the symbol to its alkane id for the logo URL lookup.
    val alkaneId = SendAssetRegistry.resolveAlkaneId(symbol)
    // Stays null when the symbol has no alkane id, which sends rendering to the fallback branch.
    val url = alkaneId?.let { idToLogoUrl(it) }
    // The hairline disc shows behind any image that does not fill the circle.
    Box(
        modifier = Modifier
            .size(32.dp)
            .background(hairline, CircleShape),
        contentAlignment = Alignment.Center,
    ) {
        // Branch order sets priority: a bundled drawable wins even when a logo URL also resolved.
        when {
            // BTC gets the bundled frost glyph directly instead of a fetched logo.
            bundledRes != null -> Image(painter = painterResource(bundledRes), contentDescription = symbol, modifier = Modifier.size(32.dp))
            // Loading and error both fall back to the bundled drawable or the monogram, so the
            // 32dp circle always shows something while the fetch is pending or after it fails.
            url != null -> SubcomposeAsyncImage(
                model = url,
                contentDescription = symbol,
                modifier = Modifier
                    .size(32.dp)
                    .background(hairline, CircleShape),
                loading = { SupplyLogoFallback(symbol) },
                error = { SupplyLogoFallback(symbol) },
            )
            else -> SupplyLogoFallback(symbol)
        }
    }
}
