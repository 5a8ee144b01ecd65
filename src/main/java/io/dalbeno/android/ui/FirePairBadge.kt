package io.dalbeno.android.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import io.dalbeno.android.R

/**
 * Paired token badge: a smaller diesel coin at the top-left behind a larger,
 * circle-clipped orange FIRE coin at the bottom-right, both drawn from local
 * drawable resources.
 */
@Composable
fun FirePairBadge(size: Dp, modifier: Modifier = Modifier, contentDescription: String? = "FIRE") {
    // FIRE dominates: the front coin is 0.78 of the tile, the back coin 0.60,
    // so FIRE is about 1.3× the size of the back coin.
    val orangeContent = size * 0.78f     // FIRE (front)
    // 0.78 + 0.60 = 1.38 of the tile, so the coins overlap. At size 40.dp the front is 31.2.dp and
    // the back 24.dp.
    val dieselContent = size * 0.60f     // diesel (back)
    // The Box fixes the tile at size, and the corner alignments keep both coins inside it.
    Box(modifier = modifier.size(size), contentAlignment = Alignment.TopStart) {
        // Draw order matters: diesel comes first so the later FIRE image paints over the overlap.
        Image(
            painter = painterResource(R.drawable.tok_diesel),
            // decorative — the composite's contentDescription carries the a11y label
            contentDescription = null,
            modifier = Modifier
                .size(dieselContent)
                .align(Alignment.TopStart),
            contentScale = ContentScale.Fit,
        )
        // FIRE front — bottom-right of the tile, circle clipped.
        Image(
            painter = painterResource(R.drawable.tok_fire_orange),
            contentDescription = contentDescription,
            modifier = Modifier
                .size(orangeContent)
                .align(Alignment.BottomEnd)
                .clip(CircleShape),
            contentScale = ContentScale.Fit,
        )
    }
}
