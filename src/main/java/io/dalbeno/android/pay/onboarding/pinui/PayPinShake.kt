package io.dalbeno.android.pay.onboarding.pinui

import android.view.HapticFeedbackConstants
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.unit.dp

/** Creates and remembers a [PayPinShakeState]. */
@Composable
fun rememberPayPinShakeState(): PayPinShakeState = remember { PayPinShakeState() }

/**
 * Applies a horizontal, decaying-amplitude shake when [state] trips.
 * A reject haptic fires at the start. The remembered [Animatable] is internal to
 * the modifier — callers just attach `modifier.payPinShake(state)`.
 */
@Composable
fun Modifier.payPinShake(state: PayPinShakeState): Modifier {
    val offsetX = remember { Animatable(0f) }
    val view = LocalView.current
    val density = LocalDensity.current

    // Keyed on tick, so each trip restarts this effect, cancelling a shake in progress; the new
    // shake starts from the current offset.
    LaunchedEffect(state.tick) {
        // The starting value of 0 means no shake on first composition.
        if (state.tick == 0) return@LaunchedEffect // not tripped yet
        view.performHapticFeedback(HapticFeedbackConstants.REJECT)
        with(density) {
            // translationX is in pixels, so the amplitude is converted here.
            val amp = 16.dp.toPx()
            // Decaying-amplitude left-right oscillation, settling back to 0.
            val targets = listOf(
                -amp, amp, -amp, amp, -amp * 0.6f, amp * 0.6f, -amp * 0.3f, 0f,
            )
            // Eight 44 ms steps make a shake of about 352 ms.
            for (target in targets) {
                offsetX.animateTo(
                    targetValue = target,
                    animationSpec = tween(durationMillis = 44),
                )
            }
        }
    }
    return this.graphicsLayer { translationX = offsetX.value }
}
