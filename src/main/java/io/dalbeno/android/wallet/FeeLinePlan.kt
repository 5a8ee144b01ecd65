package io.dalbeno.android.wallet

/**
 * Layout plan for the fee line: the row on the left and the toggle on the right.
 *
 *  - Fits on one line ([oneLine]): toggle trailing on that line.
 *  - Otherwise: toggle on line 2.
 */
data class FeeLinePlan(val oneLine: Boolean, val toggleW: Int) {
    /** 1 when the toggle shares the one line, 2 otherwise. */
    val toggleLine: Int get() = if (oneLine) 1 else 2

    /**
     * Trailing toggle's left x - `rowW - trailW - toggleW`.
     */
    fun toggleX(rowW: Int, toggleW: Int, trailW: Int): Int =
        rowW - trailW - toggleW
}
