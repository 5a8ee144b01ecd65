package io.dalbeno.android.wc

import kotlin.collections.HashMap
import kotlin.collections.HashSet

/**
 * Per-topic redial state: the current generation, the stored redial params and
 * the dropped flags. Everything is guarded by this registry's own lock.
 *
 * [pair]/[revoke] allocate a new generation from a monotonic counter, update the
 * params map, and clear the topic's outbox backlog in the same critical section,
 * so the old backlog is gone by the time the new generation is visible.
 */
class RedialRegistry(private val outbox: WcOutbox) {
    private val lock = Any()
    /**
     * One counter serves all topics, so a generation value is never reused, even across revoke and
     * re-pair of the same topic. A stale caller's compare therefore always fails.
     */
    private var counter = 0L
    private val generations = HashMap<String, Long>()
    private val params = HashMap<String, RedialParams>()
    /** Topics flagged by [markDropped]. */
    private val dropped = HashSet<String>()

    /** (Re)pair [topic]: bump its generation to the next counter value, (re)store
     * [p] (null drops the redial params), and clear any backlog and dropped flag
     * under the old generation. Returns the new generation. */
    fun pair(topic: String, p: RedialParams?): Long = synchronized(lock) {
        // Pre-increment makes the first generation 1. No topic ever holds 0.
        val gen = ++counter
        generations[topic] = gen
        // Params are replaced or removed in the same section as the bump, so no reader sees the
        // new generation with the old params.
        if (p != null) params[topic] = p else params.remove(topic)
        // The backlog is bound to the old generation: destroy it together with the bump.
        outbox.clear(topic)
        dropped.remove(topic)
        gen
    }

    /** Store [p] for [topic] only if its current generation still equals
     * [generation]. The compare and the store are a single critical section.
     * Returns whether the params were stored. */
    fun setParams(topic: String, generation: Long, p: RedialParams?): Boolean = synchronized(lock) {
        // For a never-paired topic the lookup is null, which never equals a Long, so the store is
        // refused.
        if (generations[topic] != generation) return@synchronized false
        if (p != null) params[topic] = p else params.remove(topic)
        true
    }

    /** Revoke [topic]: bump its generation with no redial params and destroy its
     * backlog. Returns the new generation. */
    fun revoke(topic: String): Long = pair(topic, null)

    /** If [generation] is still the current generation of [topic], clear its
     * dropped flag and return true; otherwise return false. */
    fun replaced(topic: String, generation: Long): Boolean = synchronized(lock) {
        // Same compare as setParams. A stale generation leaves the dropped flag untouched.
        if (generations[topic] != generation) return@synchronized false
        dropped.remove(topic)
        true
    }

    /** True while [gen] is the topic's current generation. */
    fun isCurrent(topic: String, gen: Long): Boolean = synchronized(lock) { generations[topic] == gen }

    /** The current generation for [topic], or null if it was never paired. */
    fun generationOf(topic: String): Long? = synchronized(lock) { generations[topic] }

    /** The stored redial params for [topic], or null. */
    fun paramsFor(topic: String): RedialParams? = synchronized(lock) { params[topic] }

    /** Flag [topic] as dropped; [pair]/[revoke] clear the flag again. */
    fun markDropped(topic: String) { synchronized(lock) { dropped += topic } }

    /** Clear the dropped flag of [topic]. */
    fun clearDropped(topic: String) { synchronized(lock) { dropped.remove(topic) } }

    /** Snapshot of the currently-dropped topics. */
    fun droppedTopics(): Set<String> = synchronized(lock) { dropped.toSet() }
}
