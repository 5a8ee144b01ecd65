/*
 * Lays out children in one horizontal row. Each child's preferred width is its max intrinsic width
 * at the row's max height; when the width is bounded, squeezeWidths turns those preferences and
 * the min intrinsic widths into final widths. Children are then measured once at those widths,
 * placed left to right with a fixed gap, and centred vertically. Intrinsic queries sum child
 * widths plus gaps and take the tallest child height.
 */
package io.dalbeno.android.wallet

import androidx.compose.ui.layout.IntrinsicMeasurable
import androidx.compose.ui.layout.IntrinsicMeasureScope
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.constrainHeight
import androidx.compose.ui.unit.constrainWidth

/** A squeeze row laid out in one pass: measure, then place. */
internal class SqueezeRowPolicy(private val gap: Dp) : MeasurePolicy {

    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints,
    ): MeasureResult {
        val gapPx = gap.roundToPx()
        // n children have n - 1 gaps, so 3 children with an 8px gap give 16px; coerceAtLeast keeps
        // an empty row at 0 instead of -gapPx.
        val gapsTotal = gapPx * (measurables.size - 1).coerceAtLeast(0)
        val rowHeight = constraints.maxHeight

        // Each item's preferred width; when the row is width-bounded, the
        // widths are squeezed toward the items' minimums to fit maxWidth.
        val preferredWidths = measurables.map { it.maxIntrinsicWidth(rowHeight) }
        val widths = if (constraints.hasBoundedWidth) {
            val minimums = measurables.map { it.minIntrinsicWidth(rowHeight) }
            squeezeWidths(preferredWidths, minimums, gapsTotal, constraints.maxWidth)
        } else {
            preferredWidths
        }

        // Zero minimums let a child end up narrower or shorter than its slot, but never wider than
        // its squeezed width.
        val placeables = measurables.mapIndexed { i, m ->
            m.measure(
                Constraints(
                    minWidth = 0,
                    maxWidth = widths[i],
                    minHeight = 0,
                    maxHeight = constraints.maxHeight,
                ),
            )
        }
        // Row height is the tallest child, or 0 when there are no children.
        val rowH = placeables.maxOfOrNull { it.height } ?: 0
        val totalW = placeables.sumOf { it.width } + gapsTotal
        // The reported size is clamped to the incoming constraints. A 20px child in a 30px row is
        // placed at y = 5.
        return layout(constraints.constrainWidth(totalW), constraints.constrainHeight(rowH)) {
            var x = 0
            placeables.forEach { p ->
                p.placeRelative(x, (rowH - p.height) / 2)
                x += p.width + gapPx
            }
        }
    }

    override fun IntrinsicMeasureScope.minIntrinsicWidth(
        measurables: List<IntrinsicMeasurable>, height: Int,
    ) = measurables.sumOf { it.minIntrinsicWidth(height) } + gaps(measurables.size)

    override fun IntrinsicMeasureScope.maxIntrinsicWidth(
        measurables: List<IntrinsicMeasurable>, height: Int,
    ) = measurables.sumOf { it.maxIntrinsicWidth(height) } + gaps(measurables.size)

    /**
     * Height queries ignore the offered width and ask each child at unbounded width.
     */
    override fun IntrinsicMeasureScope.minIntrinsicHeight(
        measurables: List<IntrinsicMeasurable>, width: Int,
    ) = measurables.maxOfOrNull { it.minIntrinsicHeight(Int.MAX_VALUE) } ?: 0

    override fun IntrinsicMeasureScope.maxIntrinsicHeight(
        measurables: List<IntrinsicMeasurable>, width: Int,
    ) = measurables.maxOfOrNull { it.maxIntrinsicHeight(Int.MAX_VALUE) } ?: 0

    /**
     * Uses the same n - 1 gap rule as gapsTotal in measure.
     */
    private fun IntrinsicMeasureScope.gaps(count: Int) = gap.roundToPx() * (count - 1).coerceAtLeast(0)
}
