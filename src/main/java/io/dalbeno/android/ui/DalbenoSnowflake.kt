/*
 * Draws the logomark drawable at the given size with a color tint, and while animate is true it
 * slowly rotates and gently pulses its scale. A produceState coroutine turns frame-clock ticks
 * into elapsed seconds, and both the rotation angle and the scale are computed from that one value
 * each recomposition.
 */
package io.dalbeno.android.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.runtime.withFrameMillis
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import io.dalbeno.android.R
import kotlin.math.PI
import kotlin.math.sin

/**
 * Compose snowflake icon with a subtle continuous rotation and a pulsing scale.
 * [showParticles], [crisp] and [glow] are accepted but not used.
 */
@Composable
fun DalbenoSnowflake(
    modifier: Modifier = Modifier,
    size: Dp = 80.dp,
    animate: Boolean = true,
    showParticles: Boolean = true,
    crisp: Boolean = true,
    glow: Boolean = true,
    tint: Color = frost,
) {
    // One frame-clock read; everything animated derives from frameTime.
    val tSeconds by produceState(0f, animate) {
        // With animate false, tSeconds stays 0, so the rotation is 0 and the pulse is 1; since
        // animate is a key, toggling it restarts the producer.
        if (!animate) return@produceState
        // The first frame time is the origin, so elapsed time starts at zero.
        val start = withFrameMillis { it }
        while (true) withFrameMillis { frameTime ->
            value = (frameTime - start) / 1000f
        }
    }
    // Spins at 0.08 rad/s, converted to degrees: about 4.58° per second, so one full turn takes
    // about 78.5 s.
    val rotationDeg = tSeconds * 0.08f * 180f / PI.toFloat()
    // Scale swings between 0.97 and 1.03, with a period of 2π/1.5, about 4.19 s.
    val pulse = 1f + sin(tSeconds * 1.5f) * 0.03f

    Image(
        painter = painterResource(R.drawable.ic_dalbeno_logomark),
        contentDescription = null,
        modifier = modifier
            .size(size)
            .graphicsLayer {
                rotationZ = rotationDeg
                scaleX = pulse
                scaleY = pulse
            },
        colorFilter = ColorFilter.tint(tint),
    )
}
