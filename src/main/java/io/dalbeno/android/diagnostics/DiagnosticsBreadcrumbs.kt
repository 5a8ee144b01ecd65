package io.dalbeno.android.diagnostics

/**
 * In-memory ring buffer of the last N app events.
 *
 * Bounded so it can't balloon the in-memory footprint or keep
 * unbounded history.
 */
object DiagnosticsBreadcrumbs {
    private const val MAX_ENTRIES = 32

    private val ring: ArrayDeque<String> = ArrayDeque(MAX_ENTRIES)
    private val lock = Any()

    fun add(tag: String, msg: String) {
        synchronized(lock) {
            val timestamp = System.currentTimeMillis()
            // Drop the oldest entry first so the buffer never exceeds MAX_ENTRIES.
            if (ring.size >= MAX_ENTRIES) ring.removeFirst()
            ring.addLast("$timestamp|$tag|$msg")
        }
    }

    /**
     * Returns a copy taken under the lock, oldest first.
     */
    fun snapshot(): List<String> = synchronized(lock) { ring.toList() }
}
