package io.dalbeno.android.wallet

/** Layout decision for a row's head line: whether the head and the pill share
 *  one line, with their widths. */
data class HeadRowPlan(
    val shared: Boolean,
    val headW: Int,
    val pillW: Int,
) {
    /** Line the pill sits on: 1 when shared, 2 when stacked. */
    val pillLine: Int get() = if (shared) 1 else 2

    /** Pill's x offset: at the row's end when shared, at the start otherwise. */
    fun pillX(rowW: Int, pillW: Int): Int = if (shared) rowW - pillW else 0
}
