/*
 * Lays out measured entries in rows given as index ranges; lineH holds each row's height, and
 * joinW is how far x moves past each joiner.
 */
package io.dalbeno.android.wallet.lending

import androidx.compose.ui.layout.Placeable
import kotlin.ranges.IntRange

// Places each line's entries left to right with a joiner between them,
// each centred vertically within its line's height.
class SummaryLinePlacement(
    private val lines: List<IntRange>,
    private val entries: List<Placeable>,
    private val lineH: List<Int>,
    private val joiners: List<Placeable>,
    private val joinW: Int,
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(scope: Placeable.PlacementScope) {
        var top = 0
        for ((li, r) in lines.withIndex()) {
            var x = 0
            for (i in r) {
                with(scope) {
                    // Offsets by half the slack, so a 30px entry in a 40px row sits 5px below the
                    // row top.
                    entries[i].placeRelative(
                        x,
                        top + (lineH[li] - entries[i].height) / 2,
                    )
                }
                x += entries[i].width
                // No joiner follows a row's last entry, and joiners are indexed by the entry they
                // follow.
                if (i < r.last) {
                    with(scope) {
                        joiners[i].placeRelative(
                            x,
                            top + (lineH[li] - joiners[i].height) / 2,
                        )
                    }
                    // Advances by the fixed joinW, not by the joiner's own measured width.
                    x += joinW
                }
            }
            // Accumulated row heights put each row directly below the previous one.
            top += lineH[li]
        }
    }
}
