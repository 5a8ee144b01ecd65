/*
 * Handles transform gestures on the price chart by rewriting the visible window. The window is
 * kept as start and end fractions of the series, held in winStart and winEnd.
 */
package io.dalbeno.android.wallet

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputScope

class PriceChartDrag(
    private val n: Int,
    private val pointerInputScope: PointerInputScope,
    private val winEnd: MutableState<Float>,
    private val winStart: MutableState<Float>,
) {
    // Zooms the visible window around the gesture centroid and pans it, keeping it inside [0, 1].
    operator fun invoke(offset1: Offset, offset2: Offset, zoom: Float, rotation: Float) {
        val ws = priceChartWinStart(winStart)
        val we = priceChartWinEnd(winEnd)
        val win = we - ws
        // The narrowest window spans two sample steps; for example, n=11 gives 0.2, and n=2 caps
        // it at 1.
        val minMs = (2f / (n - 1)).coerceAtMost(1f)
        // The data fraction under the centroid; for example, window 0.2–0.6 with the centroid at
        // half width gives 0.4.
        val anchor = ws + (offset1.x / pointerInputScope.size.width).coerceIn(0f, 1f) * win
        val newWin = (win / zoom).coerceIn(minMs, 1f)
        var newStart = anchor - (offset1.x / pointerInputScope.size.width).coerceIn(0f, 1f) * newWin - (offset2.x / pointerInputScope.size.width) * newWin
        var newEnd = newStart + newWin
        // Slides a window that starts before 0 to the right, keeping its width; a later check
        // slides one past 1 to the left.
        if (newStart < 0f) {
            newEnd -= newStart
            newStart = 0f
        }
        if (newEnd > 1f) {
            newStart -= (newEnd - 1f)
            newEnd = 1f
        }
        setPriceChartWinStart(winStart, newStart.coerceIn(0f, 1f))
        setPriceChartWinEnd(winEnd, newEnd.coerceIn(0f, 1f))
    }
}
