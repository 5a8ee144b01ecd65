package io.dalbeno.android.wallet

import androidx.compose.runtime.mutableStateListOf

/**
 * Registry of in-flight background runs ("pending until done"). Each [begin] returns a unique token
 * registered in a snapshot-state list, so [pending] is observable from composition.
 */
class PendingRuns {
    /**
     * A snapshot-state list, so composition reading [pending] recomposes when runs begin or end.
     */
    private val runs = mutableStateListOf<Any>()

    /** True while at least one run is in flight. */
    val pending: Boolean get() = runs.isNotEmpty()

    /** Register a run; returns its token for [end]. */
    fun begin(): Any {
        val token = Any()
        runs.add(token)
        return token
    }

    /** Remove a run's token (idempotent). */
    fun end(token: Any) {
        // Compares by identity, so each token removes only itself, and ending the same token twice
        // does nothing.
        runs.removeAll { it === token }
    }
}
