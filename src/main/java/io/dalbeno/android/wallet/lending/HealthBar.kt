/*
 * Draws a lending health indicator in Compose from a health display value that arrives already
 * formatted. HealthBar checks the kind first: any kind other than BP shows only the resolved
 * caption text. The BP kind stacks a title and value row, a rounded trough, and the caption. The
 * trough overlays two Marker ticks: a fixed danger tick at the liquidation point and a
 * band-colored tick at the marker position. bandColor and markerFraction turn the display's band
 * and marker into the color and position these use.
 */
package io.dalbeno.android.wallet.lending

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import io.dalbeno.android.ui.amber
import io.dalbeno.android.ui.danger
import io.dalbeno.android.ui.emerald
import io.dalbeno.android.ui.glassRaised
import io.dalbeno.android.ui.textFaded
import io.dalbeno.android.ui.textMuted

import uniffi.dalbeno_wallet_ffi.TundraBandFfi
import uniffi.dalbeno_wallet_ffi.TundraHealthDisplayFfi
import uniffi.dalbeno_wallet_ffi.TundraHealthKindFfi

/** Upper end of the trough's scale; the liquidation tick sits at [LIQUIDATION] / [DOMAIN]. */
const val DOMAIN: Double = 3.0
/**
 * A liquidation value of 1.0 on the 0…3 scale puts its tick one third of the way across the trough
 * (1.0 / 3.0 ≈ 0.333).
 */
private const val LIQUIDATION: Double = 1.0

/** Band fill color. */
fun bandColor(band: TundraBandFfi): Color = when (band) {
    // The when lists every band with no else branch, so a new band constant will not compile until
    // it gets a color here.
    TundraBandFfi.DANGER -> danger
    TundraBandFfi.WARNING -> amber
    TundraBandFfi.SAFE -> emerald
}

/** Marker x-position fraction, clamped 0…1; NaN maps to 0. */
fun markerFraction(marker: Double): Float {
    // coerceIn alone would return NaN unchanged, because every comparison with NaN is false, so
    // NaN is caught first.
    if (marker.isNaN()) return 0f
    // The marker is already a fraction, not a raw health value: 1.4 gives 1.0, -0.2 gives 0.0 and
    // 0.5 gives 0.5.
    return marker.coerceIn(0.0, 1.0).toFloat()
}

/**
 * The health primitive.
 * Renders [TundraHealthDisplayFfi] only; no fixed-point math lives here.
 */
@Composable
fun HealthBar(
    title: String?,
    health: TundraHealthDisplayFfi,
    modifier: Modifier = Modifier,
) {
    val context = LocalContext.current
    // The caption is resolved before the branch, so both layouts show the same text.
    val caption = LendingText.resolve(context, health.caption)

    // Non-BP kinds return early, and the caller's modifier goes straight onto the caption Text.
    if (health.kind != TundraHealthKindFfi.BP) {
        // Lending: plain text only — no bar.
        Text(
            text = caption,
            modifier = modifier,
            color = textFaded,
            fontSize = 11.sp,
        )
        return
    }

    // One band color drives both the value text and the health marker, so they always match.
    val color = bandColor(health.band)
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            if (title != null) {
                Text(
                    text = title,
                    color = textMuted,
                    fontSize = 13.sp,
                )
            }
            // This weighted spacer pushes the value text to the right edge whether or not a title
            // is shown.
            Box(modifier = Modifier.weight(1f))
            Text(
                text = health.valueText,
                color = color,
                fontSize = 13.sp,
                fontWeight = FontWeight.Medium,
            )
        }

        // The trough with the liquidation tick and the health marker.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 6.dp)
                .height(6.dp)
                .clip(RoundedCornerShape(999.dp))
                .background(glassRaised),
        ) {
            // The liquidation-line tick at 1.0/3.0 of the trough.
            Marker(fraction = (LIQUIDATION / DOMAIN).toFloat(), color = danger, width = 2.dp)
            // Both markers are full-width Rows inside the same Box, so they overlap. This one is
            // drawn second and paints over the liquidation tick where they meet.
            Marker(fraction = markerFraction(health.marker), color = color, width = 3.dp)
        }

        Text(
            text = caption,
            modifier = Modifier.padding(top = 4.dp),
            color = textFaded,
            fontSize = 11.sp,
        )
    }
}

/** A vertical tick positioned at [fraction]×width of the parent. */
@Composable
private fun Marker(fraction: Float, color: Color, width: Dp) {
    // A 6dp-tall tick, positioned by weighted boxes on either side in a Row.
    val clamped = fraction.coerceIn(0f, 1f)
    // With fraction 0.25, the spacers weigh 0.25 and 0.75. They share the width left after the
    // tick, so the tick starts at 25% of that remaining width.
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // Compose rejects a weight of zero, so at 0 this spacer is left out and the tick sits
        // flush left.
        if (clamped > 0f) Box(modifier = Modifier.weight(clamped))
        Box(
            modifier = Modifier
                .width(width)
                .height(6.dp)
                .clip(RoundedCornerShape(999.dp))
                .background(color),
        )
        // For the same reason, at 1 the trailing spacer is left out and the tick sits flush right.
        if (clamped < 1f) Box(modifier = Modifier.weight(1f - clamped))
    }
}
