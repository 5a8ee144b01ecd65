/*
 * Shows a full-screen splash with a snowflake, a thin progress bar and a percentage label, then
 * calls onFinished when loading ends. One frame-driven coroutine moves progress toward a
 * time-based target and reads readiness through rememberUpdatedState. It sets fading, then
 * visible, and the body below reads those states, so each change recomposes the bar, the label and
 * the fade. The loop breaks right after onFinished, so the callback is not repeated by this
 * effect.
 */
package io.dalbeno.android.ui

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.runtime.withFrameMillis
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.delay
import kotlin.math.min

/** Animated boot loader: snowflake + eased progress bar. Fades out
 *  once the wallet is ready AND at least [minDisplayMs] has elapsed.
 */
@Composable
fun DalbenoLoadingSplash(
    ready: Boolean,
    minDisplayMs: Long = 1800,
    onFinished: () -> Unit,
) {
    var visible by remember { mutableStateOf(true) }
    var fading by remember { mutableStateOf(false) }
    var progress by remember { mutableFloatStateOf(0f) }
    // Filled from the first frame's clock, so elapsed shares the same frame-time base as every
    // later withFrameMillis reading.
    var startMs by remember { mutableStateOf(0L) }
    // The effect below is launched once; read the latest readiness from it.
    val currentReady by rememberUpdatedState(ready)

    LaunchedEffect(Unit) {
        startMs = withFrameMillis { it }
        // Latches once the 100 target is chosen, which needs both readiness and the minimum time,
        // so the exit check below cannot fire earlier.
        var hardReady = false
        while (visible) {
            withFrameMillis { now ->
                val elapsed = (now - startMs).toFloat()
                // Linear ramp capped at 75 while loading (95 once ready);
                // snap to 100 once ready + minimum elapsed.
                val target = if (currentReady && elapsed >= minDisplayMs) {
                    hardReady = true
                    100f
                } else {
                    val cap = if (currentReady) 95f else 75f
                    // With minDisplayMs 1800 at 900 ms elapsed, the target is 0.5 × 75 = 37.5
                    // while loading, or 0.5 × 95 = 47.5 once ready; each frame then closes 15% of
                    // the gap to it.
                    min(cap, (elapsed / minDisplayMs) * cap)
                }
                // Per-frame ease toward target (not wall-clock).
                progress += (target - progress) * 0.15f
            }
            // The easing only approaches 100 and never lands on it, so the threshold ends the
            // loop; from 95 the 5-point gap drops below 0.5 after about 15 frames, since 0.85^15 ≈
            // 0.09.
            if (hardReady && progress > 99.5f) {
                fading = true
                // Waits longer than the 500 ms fade tween, so the splash is fully transparent
                // before it is removed.
                delay(550)
                visible = false
                onFinished()
                break
            }
        }
    }

    // Returning early drops the whole splash, including the fade animation, from composition.
    if (!visible) return
    val fade by animateFloatAsState(
        targetValue = if (fading) 0f else 1f,
        animationSpec = tween(500),
        label = "splash-fade",
    )

    Box(
        Modifier.fillMaxSize().alpha(fade).background(canvasRise),
        contentAlignment = Alignment.Center,
    ) {
        Column(verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally) {
            DalbenoSnowflake(size = 96.dp)
            Spacer(Modifier.height(28.dp))
            // Progress bar (2.dp tall, track + gradient fill).
            Box(
                Modifier.width(200.dp).height(2.dp)
                    .clip(RoundedCornerShape(1.dp))
                    .background(frost.copy(alpha = 0.12f)),
                contentAlignment = Alignment.TopStart,
            ) {
                // The fill width is the fraction progress / 100, so 37.5 fills 75 dp of the 200 dp
                // track.
                Box(
                    Modifier.fillMaxWidth(progress / 100f)
                        .height(2.dp)
                        .clip(RoundedCornerShape(1.dp))
                        .background(Brush.horizontalGradient(
                            listOf(frostDim, frost, frostBright))),
                )
            }
            Spacer(Modifier.height(10.dp))
            // toInt truncates, so 37.5 shows as 37%.
            Text(
                "${progress.toInt()}%",
                color = frost,
                fontSize = 10.sp,
                fontFamily = FontFamily.Monospace,
                style = androidx.compose.material3.MaterialTheme.typography.labelSmall,
            )
        }
    }
}
