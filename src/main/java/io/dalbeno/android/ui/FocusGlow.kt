package io.dalbeno.android.ui

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.snap
import androidx.compose.animation.core.tween
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.addOutline
import androidx.compose.ui.graphics.asAndroidPath
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.dp

/**
 * Soft frost glow drawn behind a focused element, shaped by [Shape].
 * Rendered with a native blur so the halo bleeds outside the element's bounds.
 *
 * Animation contract:
 * - focus ON  → alpha snaps to 1 instantly (immediate feedback)
 * - focus OFF → tween(GLOW_FADE_OUT_MS) to alpha 0 (soft dismissal)
 *
 * Combinator: composed { } so the caller chains Modifier.focusGlow(focused,
 * shape) on the element they want to outline.
 */
// Peak opacity of the frost glow.
internal const val GLOW_ALPHA: Float = 0.30f
val GLOW_BLUR = 14.dp
internal const val GLOW_FADE_OUT_MS: Int = 200

/** Pure-data round-trip target for [focusGlow]. */
fun glowAlphaTarget(focused: Boolean): Float = if (focused) 1f else 0f

/** Pure-data round-trip spec for [focusGlow]. */
fun glowAlphaSpec(focused: Boolean): AnimationSpec<Float> =
    if (focused) snap() else tween(durationMillis = GLOW_FADE_OUT_MS)

/**
 * composed gives each call site its own animation state and scratch path.
 */
fun Modifier.focusGlow(focused: Boolean, shape: Shape): Modifier = composed {
    // Focus ON uses snap and OFF uses tween, so a refocus mid-fade jumps straight to 1.
    val alpha by animateFloatAsState(
        targetValue = glowAlphaTarget(focused),
        animationSpec = glowAlphaSpec(focused),
        label = "focusGlow",
    )
    val accentColor = frost
    // Canvas + native blur MaskFilter. Compose's Canvas API doesn't expose
    // BlurMaskFilter directly; reach in via drawContext.canvas.nativeCanvas.
    // Below API 28 nothing is drawn.
    //
    // `remember { Path() }` memoizes the scratch path across draws. The path
    // is reset and refilled from the outline each frame so reuse is safe.
    val scratchPath = remember { Path() }
    // alpha is read only inside the draw lambda, so each animation frame triggers a redraw rather
    // than a recomposition.
    drawBehind {
        // Skips all drawing while unfocused and once the fade-out has finished.
        if (alpha <= 0f) return@drawBehind
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
            val paint = android.graphics.Paint(android.graphics.Paint.ANTI_ALIAS_FLAG).apply {
                style = android.graphics.Paint.Style.FILL
                // Frost tint at the peak alpha; the MaskFilter
                // softens the edges so the visible halo bleeds outside
                // the drawn outline.
                color = accentColor.copy(alpha = GLOW_ALPHA * alpha).toArgb()
                // The radius is converted at draw time, so it scales with density. 14.dp at
                // density 2.0 is 28px.
                maskFilter = android.graphics.BlurMaskFilter(GLOW_BLUR.toPx(), android.graphics.BlurMaskFilter.Blur.NORMAL)
            }
            scratchPath.reset()
            // The outline is rebuilt from the current size and layout direction, so the glow
            // follows resizes and RTL-dependent shapes.
            scratchPath.addOutline(shape.createOutline(size, layoutDirection, this))
            drawContext.canvas.nativeCanvas.drawPath(scratchPath.asAndroidPath(), paint)
        }
    }
}
