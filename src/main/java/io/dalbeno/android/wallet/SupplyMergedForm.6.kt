package io.dalbeno.android.wallet

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import coil.compose.SubcomposeAsyncImage
import io.dalbeno.android.R
import io.dalbeno.android.ui.frostBright
import io.dalbeno.android.ui.glassRaised

/**
 * Circular 32dp logo for an asset symbol.
 *
 * @param symbol  The asset symbol; also used as the content description.
 * @param onClick Called when the logo is tapped, or null for a non-clickable logo.
 */
@Composable
private fun SupplyAssetLogo(symbol: String, onClick: (() -> Unit)? = null) {
    val logoUrl = symbolToLogoUrl(symbol)

    // BTC uses the bundled frosted coin asset.
    val localDrawableRes = if (symbol == "BTC") R.drawable.ic_btc_frost else null

    // onClick is applied to the Box via clickable.
    val outerModifier = Modifier
        .size(32.dp)
        .clip(CircleShape)
        .background(glassRaised, CircleShape)
    // clickable is added after clip so the touch ripple stays inside the circle; with a null
    // onClick the Box gets no click handling at all.
    val tappable = onClick?.let { outerModifier.clickable(onClick = it) } ?: outerModifier

    Box(
        modifier = tappable,
        contentAlignment = Alignment.Center,
    ) {
        // Branch order matters: the bundled BTC drawable wins even when symbolToLogoUrl also
        // returns a URL for BTC.
        when {
            localDrawableRes != null -> {
                Image(
                    painter = painterResource(localDrawableRes),
                    contentDescription = symbol,
                    modifier = Modifier.size(32.dp),
                )
            }
            logoUrl != null -> {
                // Reuses outerModifier without clickable, so the image is sized and clipped to the
                // same circle while taps still reach the Box.
                SubcomposeAsyncImage(
                    model = logoUrl,
                    contentDescription = symbol,
                    modifier = outerModifier,
                    loading = {
                        // Fallback shown while the logo loads
                        SupplyLogoFallback(symbol)
                    },
                    error = {
                        SupplyLogoFallback(symbol)
                    },
                )
            }
            else -> {
                // No logo available — show the text fallback
                SupplyLogoFallback(symbol)
            }
        }
    }
}

@Composable
private fun LpBadge() {
    // Unlike SupplyAssetLogo, the badge is neither clipped nor clickable; the circle comes only
    // from the background shape.
    Box(
        modifier = Modifier
            .size(32.dp)
            .background(glassRaised, CircleShape),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = "LP",
            color = frostBright,
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.labelSmall,
        )
    }
}
