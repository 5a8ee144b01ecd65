package io.dalbeno.android.wallet

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputScope

// Maps a pointer x position inside the chart area (width minus the right
// gutter) to a scrub fraction in 0..1; outside the area the scrub is cleared.
internal class PriceChartScrubHandler(
    private val scope: PointerInputScope,
    private val scrubFrac: MutableState<Float?>,
) : (Offset) -> Unit {
    override fun invoke(offset: Offset) {
        // The chart area ends before the right 12% gutter. With width 1000 px, left is 880, and x
        // 440 gives a fraction of 0.5.
        val left = scope.size.width * (1f - 0.12f)
        scrubFrac.value = if (offset.x in 0f..left) {
            (offset.x / left).coerceIn(0f, 1f)
        } else null
    }
}
