/*
 * Draws a payment card carrier's logo inside a fixed-size rounded badge. With no carrier, a
 * generic card icon is drawn directly. Otherwise the logo URL is loaded asynchronously, and the
 * same icon stands in while the image loads or if loading fails, so the badge is never left empty.
 */
package io.dalbeno.android.pay

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CreditCard
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import coil.compose.SubcomposeAsyncImage
import coil.request.ImageRequest
import io.dalbeno.android.ui.frostBright
import io.dalbeno.android.ui.glassRaised

/**
 * Card carrier logo on a rounded badge. Shows a generic card glyph
 * when the carrier is unknown.
 */
@Composable
fun CardCarrierLogo(
    carrier: CardCarrier?,
    width: Dp = 32.dp,
    height: Dp = 20.dp,
) {
    // The context is read here in composable scope because the remember calculation below is not a
    // composable lambda and cannot read a composition local itself.
    val context = LocalContext.current
    // The badge takes the full size, while the image below is 4 dp smaller on each axis, leaving a
    // 2 dp inset per side when centred; the default 32x20 gives a 28x16 image.
    Box(
        modifier = Modifier
            .size(width, height)
            .background(glassRaised, RoundedCornerShape(4.dp)),
        contentAlignment = Alignment.Center,
    ) {
        // A null carrier skips image loading entirely.
        if (carrier == null) {
            Icon(
                imageVector = Icons.Filled.CreditCard,
                contentDescription = null,
                modifier = Modifier.size(14.dp),
                tint = frostBright,
            )
        } else {
            // Rebuild the request only when the logo URL changes.
            val request = remember(carrier.logoUrl) {
                // Crossfade is off, so the logo replaces the placeholder icon at once.
                ImageRequest.Builder(context)
                    .data(carrier.logoUrl)
                    .crossfade(false)
                    .build()
            }
            // The loading and error slots reuse the same 14 dp frostBright icon as the null case.
            // ContentScale.Fit keeps the logo's aspect ratio within the inset.
            SubcomposeAsyncImage(
                model = request,
                contentDescription = carrier.displayName,
                modifier = Modifier.size(width - 4.dp, height - 4.dp),
                loading = {
                    Icon(
                        imageVector = Icons.Filled.CreditCard,
                        contentDescription = null,
                        modifier = Modifier.size(14.dp),
                        tint = frostBright,
                    )
                },
                error = {
                    Icon(
                        imageVector = Icons.Filled.CreditCard,
                        contentDescription = null,
                        modifier = Modifier.size(14.dp),
                        tint = frostBright,
                    )
                },
                contentScale = ContentScale.Fit,
            )
        }
    }
}
