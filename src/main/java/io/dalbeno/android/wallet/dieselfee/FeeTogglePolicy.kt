/*
 * Lays out a fee line of exactly three children in a fixed order, with too few children failing on
 * the index. The trailing child is measured first, and its width feeds feeLinePlan along with the
 * label's and toggle's intrinsic widths, the gap and the available width. The plan's oneLine,
 * toggleW and toggleX then pick the row arrangement and the toggle's size and position.
 */
package io.dalbeno.android.wallet.dieselfee

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints

import io.dalbeno.android.wallet.feeLinePlan

/** Lays out the fee line's children (0) label, (1) toggle and (2) trailing: on one row when the
 *  plan fits, otherwise the label on top with the toggle and trailing below it. The trailing
 *  always sits at the right edge. */
object FeeTogglePolicy : MeasurePolicy {
    override fun MeasureScope.measure(measurables: List<Measurable>, constraints: Constraints): MeasureResult {
        val w = constraints.maxWidth
        // Zero minimums let each child keep its own size instead of stretching to the parent's
        // minimum.
        val cMax = constraints.copy(minWidth = 0, minHeight = 0)
        val trail = measurables[2].measure(cMax)                      // the trailing hitbox
        val plan = feeLinePlan(
            measurables[0].maxIntrinsicWidth(androidx.compose.ui.unit.Constraints.Infinity),
            measurables[1].minIntrinsicWidth(androidx.compose.ui.unit.Constraints.Infinity),
            measurables[1].maxIntrinsicWidth(androidx.compose.ui.unit.Constraints.Infinity),
            trail.width,
            FEE_LABEL_GAP.roundToPx(),
            w,
        )
        // Clamping to 0..w keeps the toggle's constraints valid whatever width the plan returns.
        val toggle = measurables[1].measure(cMax.copy(maxWidth = plan.toggleW.coerceIn(0, w)))

        return if (plan.oneLine) {
            // The label gets only the leftover width, floored at zero; for example, w=300, toggle
            // 120 and trailing 48 leave 132.
            val lead = measurables[0].measure(cMax.copy(maxWidth = (w - toggle.width - trail.width).coerceAtLeast(0)))
            // Each child is centred vertically by half of its height difference from the tallest.
            val h = maxOf(lead.height, toggle.height, trail.height)
            layout(w, h) {
                lead.placeRelative(0, (h - lead.height) / 2)
                toggle.placeRelative(plan.toggleX(w, toggle.width, trail.width), (h - toggle.height) / 2)
                trail.placeRelative(w - trail.width, (h - trail.height) / 2)
            }
        } else {
            val lead = measurables[0].measure(cMax)
            // This is the height of the lower row, where the toggle and trailing are centred.
            val textH = maxOf(toggle.height, trail.height)
            layout(w, lead.height + textH) {
                lead.placeRelative(0, 0)
                toggle.placeRelative(
                    plan.toggleX(w, toggle.width, trail.width), lead.height + (textH - toggle.height) / 2,
                )
                trail.placeRelative(w - trail.width, lead.height + (textH - trail.height) / 2)
            }
        }
    }
}
