package io.dalbeno.android.wallet

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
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
import io.dalbeno.android.ui.frostBright
import io.dalbeno.android.ui.glass

/** Fallback shown while the remote logo is loading or when it fails to
 * load: the bundled drawable when there is one, otherwise the first
 * letter. Renders inside the same 22dp glass circle as the loaded image
 * so the layout doesn't jump on swap. */
@Composable
private fun SendChipLogoFallback(display: String, bundled: Int?) {
    if (bundled != null) {
        Image(
            painter = painterResource(bundled),
            contentDescription = display,
            modifier = Modifier.size(22.dp),
        )
    } else {
        Text(
            text = display.take(1),
            color = frostBright,
            fontSize = 10.sp,
            fontWeight = FontWeight.SemiBold,
        )
    }
}

/** 22dp glass-circle logo for a token chip. Prefers the bundled primary
 * drawable, then the remote logo URL, then the first letter. */
@Composable
private fun SendChipLogo(symbol: String) {
    val display = displaySymbolFor(symbol)
    val primary = primaryLogoDrawable(display)
    // Consulted only when there is no primary drawable but there is a URL, and then only inside
    // the async image's slots.
    val bundled = fallbackLogoDrawable(display)
    // The raw symbol is used for the URL, while the drawable lookups and the letter use the
    // display form.
    val url = symbolToLogoUrl(symbol)

    Box(
        modifier = Modifier
            .size(22.dp)
            .clip(CircleShape)
            .background(glass),
        contentAlignment = Alignment.Center,
    ) {
        if (primary != null) {
            Image(
                painter = painterResource(primary),
                contentDescription = display,
                modifier = Modifier.size(22.dp),
            )
        } else if (url != null) {
            // The loading and error slots share one fallback, so a slow or failed fetch looks the
            // same as having no URL. Both render inside this circle.
            SubcomposeAsyncImage(
                model = url,
                contentDescription = display,
                modifier = Modifier
                    .size(22.dp)
                    .clip(CircleShape),
                error = { SendChipLogoFallback(display, bundled) },
                loading = { SendChipLogoFallback(display, bundled) },
            )
        } else {
            // take(1) on an empty display yields an empty string rather than throwing, leaving a
            // bare circle.
            Text(
                text = display.take(1),
                color = frostBright,
                fontSize = 10.sp,
                fontWeight = FontWeight.SemiBold,
            )
        }
    }
}
