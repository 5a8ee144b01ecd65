package io.dalbeno.android.wallet

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.offset
import androidx.compose.ui.unit.constrainWidth

/**
 * Small-screen layout primitives. The width decisions are pure functions;
 * the composables are thin wrappers.
 */

// ── (3) Squeeze-to-fit horizontal padding ───────────────────────────────────

/**
 * Horizontal padding that YIELDS to content width: roomy ([max]) while
 * the content leaves room, shrinking toward [min] as the row gets tight.
 */
fun Modifier.yieldingPaddingH(max: Dp, min: Dp): Modifier =
    this then YieldingPaddingH(max, min)

/** Pads its content horizontally by [yieldingPad] of the width left beside it. */
private class YieldingPaddingH(private val max: Dp, private val min: Dp) : androidx.compose.ui.layout.LayoutModifier {
    override fun androidx.compose.ui.layout.MeasureScope.measure(
        measurable: androidx.compose.ui.layout.Measurable,
        constraints: androidx.compose.ui.unit.Constraints,
    ): androidx.compose.ui.layout.MeasureResult {
        val minPad = min.roundToPx()
        val maxPad = max.roundToPx()
        val placeable = measurable.measure(constraints.offset(horizontal = -2 * minPad))
        val pad = if (constraints.hasBoundedWidth) yieldingPad(constraints.maxWidth, placeable.width, minPad, maxPad) else maxPad
        val w = constraints.constrainWidth(placeable.width + 2 * pad)
        return layout(w, placeable.height) { placeable.place(pad, 0) }
    }
}

/** Pure helper: half the free width, clamped to [minPad]..[maxPad]. */
internal fun yieldingPad(availW: Int, contentW: Int, minPad: Int, maxPad: Int): Int =
    (((availW - contentW) / 2).coerceIn(minPad, maxPad))

// ── (1) Width-water-filling squeezable row ──────────────────────────────────

/**
 * Child-width planning for [SqueezeRow]: if the natural widths plus
 * [gapsW] exceed [availW], shave an EQUAL share of the overflow (rounded
 * up) from every child, never below `min(floor, max)` for that child.
 * If everything fits, the natural widths are returned unchanged.
 */
fun squeezeWidths(
    maxW: List<Int>,
    minW: List<Int>,
    gapsW: Int,
    availW: Int,
): List<Int> {
    // Overflow in pixels; zero or negative means the row already fits.
    val over = maxW.sum() + gapsW - availW
    // An empty list returns here, before the division by its size below.
    if (over <= 0 || maxW.isEmpty()) return maxW
    // Ceiling of the per-child share of the overflow.
    val cut = (over + maxW.size - 1) / maxW.size
    // A child whose floor is at or above its natural width keeps that width, and its unused share
    // of the cut is not handed to the others, so the sum can still exceed availW. E.g. maxW
    // [100,60], minW [50,70], gapsW 10, availW 150: cut 10 gives [90,60], 160 wide.
    return maxW.mapIndexed { i, w -> (w - cut).coerceAtLeast(minOf(minW[i], w)) }
}

/**
 * A horizontal row measured by [SqueezeRowPolicy]; the policy is
 * remembered per [gap].
 */
@Composable
fun SqueezeRow(
    gap: Dp,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
) {
    // The policy object is rebuilt only when gap changes.
    val policy = remember(gap) { SqueezeRowPolicy(gap) }
    Layout(content = content, modifier = modifier, measurePolicy = policy)
}

// ── (2) Identity-head planning ───────────────────────────────────────────────

/**
 * Head-row planning: head and pill share ONE row at natural widths when
 * they fit; otherwise, if their minimums fit, the pill takes what is left
 * after the full head (clamped to [pillMin]..[pillMax]) and the head gets
 * the rest; if not even the minimums fit, the row wraps with the head at
 * the full row width and the pill at its natural width.
 */
fun headRowPlan(
    headMin: Int,
    headMax: Int,
    pillMin: Int,
    pillMax: Int,
    gap: Int,
    rowW: Int,
): HeadRowPlan = when {
    // The head gets rowW - gap - pillMax here, which is at least headMax, so all the slack goes to
    // the head.
    headMax + gap + pillMax <= rowW ->
        HeadRowPlan(true, rowW - gap - pillMax, pillMax)
    // E.g. rowW 300, gap 8, headMax 280, pill 40..100: the 12 left over is clamped up to 40, and
    // the head gets 252, below headMax.
    headMin + gap + pillMin <= rowW ->
        HeadRowPlan(
            true,
            rowW - gap - ((rowW - gap) - headMax).coerceIn(pillMin, pillMax),
            ((rowW - gap) - headMax).coerceIn(pillMin, pillMax),
        )
    else -> HeadRowPlan(false, rowW, pillMax)
}

// ── (4) Fee line: label + toggle + trailing value ────────────────────────────

/**
 * Plan for the fee line. The room left for the toggle is the row minus
 * the label, one gap and the trailing part. The toggle keeps its full
 * width when that fits, shrinks to the room while it stays at or above
 * [toggleMin], and otherwise the line is not kept in one piece.
 */
internal fun feeLinePlan(
    labelW: Int,
    toggleMin: Int,
    toggleMax: Int,
    trailW: Int,
    gap: Int,
    rowW: Int,
): FeeLinePlan {
    // Can be negative, which fails both checks below.
    val room = rowW - labelW - gap - trailW
    return when {
        toggleMax <= room -> FeeLinePlan(true, toggleMax)
        toggleMin <= room -> FeeLinePlan(true, room)
        else -> FeeLinePlan(false, toggleMax)
    }
}

/**
 * Trailing-control origin: the controls start [controlsW] before the
 * row's end.
 */
internal fun controlsX(rowW: Int, controlsW: Int): Int = rowW - controlsW

/**
 * Whether a row's leading label fits ON THE SAME LINE as its trailing
 * controls, with [gap] between them.
 */
internal fun labelSharesLine(labelW: Int, controlsW: Int, gap: Int, rowW: Int): Boolean =
    labelW + gap + controlsW <= rowW
