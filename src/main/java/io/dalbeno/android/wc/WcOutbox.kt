package io.dalbeno.android.wc

import java.util.concurrent.CancellationException

/**
 * Holds the serialized JSON-RPC response for each handled request until it has been written, so an answer
 * is not lost while a write is still pending.
 *
 * Rules:
 *  - Keyed per (topic, requestId); answers on a topic are handed out in [put] order ([Entry.seq]).
 *  - DEDUPE: a re-`put` for a `(topic, requestId)` that is already queued is rejected.
 *  - [flush] writes one answer at a time and stops at the first failure; the remainder stays queued.
 *  - Entries (and receipts) expire [ttlMs] after their receipt time and are pruned on access.
 */
class WcOutbox(
    private val clock: () -> Long = { WcClock.nowMs() },
    private val ttlMs: Long = ANSWER_TTL_MS,
) {
    /** One queued answer, in [seq] order within its topic. */
    data class Entry(
        val topic: String,
        val requestId: String,
        val plaintextJson: String,
        val receivedAtMs: Long,
        val seq: Long,
        val written: Boolean,
        /** Optional unified result, handed back once by [markWritten] when the entry is first resolved. */
        val unifiedResultJson: String?,
    )

    /** Outcome of one [flush]: how many answers were written, whether a write failed (the failing
     *  request stays queued), and the `(requestId, unifiedResultJson)` of each entry resolved by it. */
    data class Flushed(
        val written: Int,
        val failed: Boolean,
        val toResolve: List<Pair<String, String>>,
    )

    private data class Key(val topic: String, val requestId: String)

    /** State per queued item; [resolved] tracks whether its unified result was already handed out. */
    private class Slot(
        val plaintextJson: String,
        val receivedAtMs: Long,
        val seq: Long,
        var written: Boolean,
        val unifiedResultJson: String?,
        var resolved: Boolean,
    )

    private val lock = Any()
    private val slots = HashMap<Key, Slot>()

    /**
     * Earliest receipt time seen per (topic, requestId), used by [put] as the TTL anchor of the queued answer.
     */
    private val receipts = HashMap<Key, Long>()
    // Shared by all topics and never reset, so seq order also holds across clear.
    private var nextSeq = 0L

    /**
     * Record that a request was seen on the topic, keeping the earliest receipt time per (topic, id).
     */
    fun onRequest(topic: String, requestId: String, receivedAtMs: Long) = synchronized(lock) {
        pruneLocked(clock())
        val key = Key(topic, requestId)
        // Keeps the earliest time when a request is seen more than once: receipts at 500 then 300
        // leave 300.
        receipts[key] = minOf(receipts[key] ?: receivedAtMs, receivedAtMs)
    }

    /**
     * Queue [plaintextJson] for `(topic, requestId)`; returns true if queued, false if that request is
     * already queued. [unifiedResultJson] is kept alongside and returned once by [markWritten].
     */
    fun put(
        topic: String,
        requestId: String,
        plaintextJson: String,
        unifiedResultJson: String?,
    ): Boolean = synchronized(lock) {
        val now = clock()
        pruneLocked(now)
        val key = Key(topic, requestId)
        // Pruning runs first, so an expired entry no longer blocks a new put for the same request.
        if (slots.containsKey(key)) return false // dedupe: already queued
        // Use the earliest recorded receipt as the TTL anchor, or now if none was recorded; the seq is fresh.
        val anchor = receipts[key] ?: now
        slots[key] = Slot(
            plaintextJson = plaintextJson,
            receivedAtMs = anchor,
            seq = nextSeq++,
            written = false,
            unifiedResultJson = unifiedResultJson,
            resolved = false,
        )
        true
    }

    /** Snapshot of the queued entries on a topic that have NOT expired, in seq order. */
    fun answersFor(topic: String): List<Entry> = synchronized(lock) {
        pruneLocked(clock())
        slots.entries
            .filter { it.key.topic == topic }
            .sortedBy { it.value.seq }
            .map { (k, r) ->
                Entry(
                    k.topic,
                    k.requestId,
                    r.plaintextJson,
                    r.receivedAtMs,
                    r.seq,
                    r.written,
                    r.unifiedResultJson,
                )
            }
    }

    /** True if [topic] has at least one un-expired queued answer. */
    fun hasAnswers(topic: String): Boolean = answersFor(topic).isNotEmpty()

    /**
     * Mark the queued entry for `(topic, requestId)` written. The first time an entry is marked, it becomes
     * resolved and its unified result is returned; otherwise (or if nothing is queued) returns null.
     */
    fun markWritten(topic: String, requestId: String): String? = synchronized(lock) {
        pruneLocked(clock())
        val slot = slots[Key(topic, requestId)] ?: return@synchronized null
        slot.written = true
        // The unified result is handed out at most once, even if this entry is marked written
        // again.
        if (slot.resolved) return@synchronized null
        slot.resolved = true
        slot.unifiedResultJson
    }

    /** Wipe one topic's queued answers and receipts under the lock. */
    fun clear(topic: String) {
        synchronized(lock) {
            slots.keys.removeAll { it.topic == topic }
            receipts.keys.removeAll { it.topic == topic }
        }
    }

    /**
     * Drain un-expired answers in seq order, one write at a time; stop at the first failure.
     */
    suspend fun flush(topic: String, write: suspend (String) -> Boolean): Flushed {
        var written = 0
        val resolved = ArrayList<Pair<String, String>>()
        // answersFor returns a snapshot taken under the lock, so the suspending writes run without
        // holding it; answers put during this flush wait for the next one.
        for (entry in answersFor(topic)) {
            if (entry.written) continue // already sent by an earlier flush
            // runCatching also catches CancellationException, so it is rethrown to keep coroutine
            // cancellation working; any other throwable counts as a failed write.
            val ok = runCatching { write(entry.plaintextJson) }.getOrElse { thrown ->
                if (thrown is CancellationException) throw thrown // preserve cancellation
                false
            }
            // Entries from the failing one onward stay queued in seq order, so a later flush
            // starts again from the failing entry.
            if (!ok) return Flushed(written, failed = true, toResolve = resolved)
            written++
            markWritten(topic, entry.requestId)?.let { resolved.add(entry.requestId to it) }
        }
        return Flushed(written, failed = false, toResolve = resolved)
    }

    private fun pruneLocked(now: Long) {
        slots.entries.removeAll { it.value.receivedAtMs.isExpired(now) }
        // Sweep the receipt map too so it cannot grow without bound when requests arrive but are never
        // answered or [clear]ed.
        receipts.entries.removeAll { it.value.isExpired(now) }
    }

    // Expiry is inclusive: with the default TTL, an entry received at 1_000 is expired from
    // 271_000 on.
    private fun Long.isExpired(now: Long) = now >= this + ttlMs

    private companion object {
        // Default TTL, measured from receipt.
        const val ANSWER_TTL_MS = 270_000L
    }

}
