package io.dalbeno.android.wallet

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import coil.compose.SubcomposeAsyncImage

import io.dalbeno.android.ui.FrostBright
import io.dalbeno.android.ui.GlassRaised

// Draws two asset logos in one circle and falls back to a badge when an id is empty.
@Composable
fun LpPairLogo(assetAId: String, assetBId: String, size: Dp = 32.dp) {
    // Both ids must be non-empty for the split logo; if either is empty, the badge replaces the
    // whole pair.
    if (assetAId.isEmpty() || assetBId.isEmpty()) { LpBadge(); return }
    val logoA = idToLogoUrl(assetAId)
    val logoB = idToLogoUrl(assetBId)
    Box(
        modifier = Modifier
            .size(size)
            .clip(CircleShape)
            .background(GlassRaised, CircleShape)
            .border(BorderStroke(1.dp, FrostBright), CircleShape)
    ) {
        // Asset A fills the whole circle.
        Box(modifier = Modifier.fillMaxSize()) {
            // With no URL this half draws nothing, so only the GlassRaised background shows there,
            // without a monogram.
            if (logoA != null) {
                // The monogram is anchored top-start so it stays visible outside the half that
                // asset B covers.
                SubcomposeAsyncImage(
                    model = logoA,
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(),
                    loading = { AssetMonogram(assetAId, fontSize = 9.sp, fontWeight = FontWeight.Normal, alignment = Alignment.TopStart) },
                    error = { AssetMonogram(assetAId, fontSize = 9.sp, fontWeight = FontWeight.Normal, alignment = Alignment.TopStart) },
                )
            }
        }
        // Asset B is drawn on top, clipped to the bottom-right diagonal half.
        Box(modifier = Modifier.fillMaxSize().clip(DiagonalBottomRightShape)) {
            // Declared after A, so it paints over A. The bottom-end monogram lands inside the
            // clipped half.
            if (logoB != null) {
                SubcomposeAsyncImage(
                    model = logoB,
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(),
                    loading = { AssetMonogram(assetBId, fontSize = 9.sp, fontWeight = FontWeight.Normal, alignment = Alignment.BottomEnd) },
                    error = { AssetMonogram(assetBId, fontSize = 9.sp, fontWeight = FontWeight.Normal, alignment = Alignment.BottomEnd) },
                )
            }
        }
    }
}
