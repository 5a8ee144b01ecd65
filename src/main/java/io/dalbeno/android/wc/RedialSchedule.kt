package io.dalbeno.android.wc

/**
 * The redial schedule, as a pure function.
 *
 * ```
 * nextDelay = min(step, 270s − sinceLoopStart)
 * step = 1s while sinceFastStart < 60s; else min(15s, 2s·(coerceIn(slowIndex, 0, 7) + 1))
 * ```
 *
 * `sinceFastStartMs` — elapsed since the fast window began;
 * `sinceLoopStartMs` — elapsed since the current retry loop began (drives the 270s budget);
 * `slowIndex` — index of the slow step.
 * Returns the delay to wait before the next redial, or `null` once the 270s budget is
 * spent.
 */
object RedialSchedule {
    const val BUDGET_MS: Long = 270_000
    const val FAST_STEP_MS: Long = 1_000
    const val SLOW_STEP_MS: Long = 2_000
    const val MAX_STEP_MS: Long = 15_000
    const val FAST_WINDOW_MS: Long = 60_000

    fun nextDelayMs(sinceFastStartMs: Long, sinceLoopStartMs: Long, slowIndex: Int): Long? {
        // At or past 270_000 ms the loop ends. At 269_500 the result is 500, capped by the
        // remaining budget below.
        if (sinceLoopStartMs >= BUDGET_MS) return null // budget spent
        val cadence =
            if (sinceFastStartMs < FAST_WINDOW_MS) FAST_STEP_MS
            else minOf(MAX_STEP_MS, SLOW_STEP_MS * (1 + (slowIndex.coerceIn(0, 7))))
        return minOf(cadence, BUDGET_MS - sinceLoopStartMs)
    }

    /** True while still inside the fast window. */
    fun isFast(sinceFastStartMs: Long): Boolean = sinceFastStartMs < FAST_WINDOW_MS
}
