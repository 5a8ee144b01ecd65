package io.dalbeno.android.wc

/**
 * Reference-counted registry of topics for which a placeholder-row sync is
 * currently in progress.
 *
 * Every live sync registers itself here for its full lifetime, so an orphan
 * check can treat "has an in-progress sync" as live and avoid evicting a row
 * that a concurrent sync may be about to (re)create.
 */
class MeshPlaceholderRows {

    /** Handle for one sync's lifetime in the registry. */
    class Ticket(val topic: String) {
        /** A Ticket must be ended at most once; a duplicate end would corrupt the count. */
        internal var ended = false
    }

    private val lock = Any()
    // topic → number of live syncs currently placing a placeholder row for it.
    private val open = HashMap<String, Int>()

    /** Begin a sync for [topic]. Entry stays open until the returned Ticket is
     *  [end]ed. Safe to call from any thread. */
    fun begin(topic: String): Ticket {
        synchronized(lock) {
            // Counting per topic keeps a topic open while any overlapping sync for it is still
            // live.
            open[topic] = (open[topic] ?: 0) + 1
        }
        return Ticket(topic)
    }

    /** End [ticket]'s sync. Idempotent. Returns true iff this call closed the
     *  topic's LAST open sync, i.e. the topic is no longer open. */
    fun end(ticket: Ticket): Boolean = synchronized(lock) {
        // The flag is checked under the lock, so repeated ends leave the count untouched.
        if (ticket.ended) return false
        ticket.ended = true
        // A missing entry counts as 1, so it resolves to 0. Two begins give: first end leaves 1
        // and returns false, second end removes the topic and returns true.
        val remaining = (open[ticket.topic] ?: 1) - 1
        if (remaining <= 0) {
            open.remove(ticket.topic)
            true
        } else {
            open[ticket.topic] = remaining
            false
        }
    }

    /** Snapshot of the topics currently being placed. */
    fun openTopics(): Set<String> = synchronized(lock) { open.keys.toSet() }
}
