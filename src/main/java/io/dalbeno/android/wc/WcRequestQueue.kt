/*
 * Holds a single process-wide queue of pending requests keyed by topic and request id, and
 * publishes its head through a StateFlow. Each arrival is timed against the monotonic clock, and
 * its first wall-clock arrival is recorded in persisted records, so an entry expires
 * IDLE_TIMEOUT_MS after it first arrived, even across restarts. Answered, answering, dropped and
 * revoked state are all checked under one lock before an entry is queued, so a closed request is
 * never shown twice. Every removal calls onRemoved outside the lock, and each queue change
 * reschedules one sweeper coroutine that expires the oldest entry.
 */
package io.dalbeno.android.wc

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

object WcRequestQueue {
    const val IDLE_TIMEOUT_MS = 270_000L
    /**
     * After endRevoke, a topic keeps refusing new entries for this long, measured on the monotonic
     * clock.
     */
    private const val REVOKE_TOMBSTONE_MS = 270_000L

    /**
     * Called outside the lock for entries that leave the queue or are refused, so a callback may
     * call back into this object.
     */
    @Volatile
    internal var onRemoved: ((Pending) -> Unit)? = null

    /**
     * Stays null until attachStore runs, and until then persistLocked writes nothing.
     */
    @field:Volatile
    private var save: ((String) -> Unit)? = null

    /**
     * receivedAtMs is on the monotonic clock, and put replaces the default with the first-arrival
     * time.
     */
    data class Pending(
        val topic: String,
        val requestId: String,
        val plaintext: String,
        val receivedAtMs: Long = WcRequestQueue.clock()
    )

    private val lock = Any()
    private val queue = ArrayDeque<Pending>()
    /**
     * Recency-ordered set of keys capped at ANSWERED_MEMORY, where the oldest insertion is evicted
     * first.
     */
    private val answered = LinkedHashSet<String>()
    private const val ANSWERED_MEMORY = 64
    private val answering = HashSet<String>()
    /**
     * Keys closed by dropTopic, in recency order and capped at 64.
     */
    private val dropped = LinkedHashSet<String>()
    private val revoking = HashSet<String>()
    /**
     * Monotonic time of the last endRevoke for each topic; refusedTopicLocked reads it.
     */
    private val revokedAt = HashMap<String, Long>()
    private var records = WcRequestRecords()
    private fun persistLocked() { save?.invoke(records.encode()) }

    /**
     * The NUL separator keeps "a"+"bc" and "ab"+"c" from producing the same key.
     */
    private fun key(topic: String, requestId: String) = "$topic\u0000$requestId"

    fun isStoreAttached(): Boolean = save != null

    fun put(ctx: Context, topic: String, requestId: String, plaintext: String): Pending? {
        WcRequestStore.attach(ctx)
        return put(topic, requestId, plaintext)
    }

    internal fun put(topic: String, requestId: String, plaintext: String): Pending? {
        // Reuses the earliest known arrival, so a request delivered again keeps its original
        // deadline instead of restarting it.
        val arrived = firstArrivalMs(topic, requestId, clock())
        return enqueue(Pending(topic, requestId, plaintext, arrived), front = false)
    }

    private const val ARRIVAL_MEMORY = 256

    private val arrivals = LinkedHashMap<String, Long>()

    @field:Volatile
    internal var clock: () -> Long = { WcClock.nowMs() }

    @field:Volatile
    internal var wallClock: () -> Long = System::currentTimeMillis

    /**
     * Converts the recorded wall-clock first arrival into this boot's monotonic time. With
     * now=1,000,000 and wallNow 60,000 after recordedWall, the result is 940,000, so 210,000 ms
     * remain. A negative offset yields now-270,000, which is already expired.
     */
    internal fun firstArrivalMs(topic: String, requestId: String, now: Long): Long {
        val wallNow = wallClock()
        return synchronized(lock) {
            val k = key(topic, requestId)
            val recordedWall = records.firstArrival(k, topic, wallNow)
            val recorded = arrivals[k]
            val offset = wallNow - recordedWall
            // A wall clock that went backwards counts as a full timeout already spent.
            val monotonicAtArrival = now - if (offset < 0L) IDLE_TIMEOUT_MS else offset
            val kept = recorded ?: monotonicAtArrival
            if (recorded == null) {
                arrivals[k] = kept
                // Evicts by insertion order once more than 256 keys are held.
                while (arrivals.size > ARRIVAL_MEMORY) {
                    arrivals.remove(arrivals.keys.first())
                }
            }
            persistLocked()
            // Never later than this boot's now.
            minOf(kept, now)
        }
    }

    /**
     * Only the first call takes effect. A load that throws is treated as null, and the merged
     * records are written back at once.
     */
    fun attachStore(load: () -> String?, store: (String) -> Unit) {
        synchronized(lock) {
            if (save == null) {
                val persisted = runCatching { load() }.getOrNull()
                records.mergeEncoded(persisted, wallClock())
                save = store
                persistLocked()
            }
        }
    }

    private fun closeLocked(topic: String, requestId: String, persist: Boolean = true) {
        records.close(key(topic, requestId), topic, wallClock())
        if (persist) persistLocked()
    }

    fun markExpired(topic: String, requestId: String) {
        synchronized(lock) { closeLocked(topic, requestId) }
    }

    fun isClosed(topic: String, requestId: String): Boolean = synchronized(lock) {
        val k = key(topic, requestId)
        // A request counts as closed while it is being answered, not only once it has been
        // answered.
        k in answered || k in answering || records.isClosed(k, wallClock())
    }

    /**
     * Acts as an atomic claim: at most one caller gets true until endAnswering runs.
     */
    fun beginAnswering(topic: String, requestId: String): Boolean = synchronized(lock) {
        val k = key(topic, requestId)
        if (k in answered || k in answering || records.isClosed(k, wallClock())) return@synchronized false
        answering.add(k); true
    }

    /**
     * Releases the claim and requeues at the front any entry parked by holdUntilAnswered, unless
     * markAnswered or a close happened meanwhile.
     */
    fun endAnswering(topic: String, requestId: String) {
        val k = key(topic, requestId)
        val stashed = synchronized(lock) {
            answering.remove(k)
            holdForRequeue.remove(k)
        }
        if (stashed != null && !isClosed(topic, requestId)) enqueue(stashed, front = true)
    }

    private val holdForRequeue = HashMap<String, Pending>()

    /**
     * Parks the entry only while the key is claimed; otherwise the call does nothing.
     */
    fun holdUntilAnswered(p: Pending) {
        synchronized(lock) {
            val k = key(p.topic, p.requestId)
            if (k in answering) holdForRequeue[k] = p
        }
    }

    fun isAnswering(topic: String, requestId: String): Boolean =
        synchronized(lock) { key(topic, requestId) in answering }

    fun dropTopic(topic: String) {
        // The open prompt for this topic is closed along with everything queued for it.
        val stashedPrompt = WcSignRequestNavStash.pending?.takeIf { it.topic == topic }
        // The stashed prompt is closed and marked dropped, but onRemoved fires only for entries
        // that were actually queued.
        val doropped = synchronized(lock) {
            val removed = queue.filter { it.topic == topic }
            if (removed.isNotEmpty()) {
                queue.removeAll(removed.toSet())
                publishLocked()
            }
            (removed + listOfNotNull(stashedPrompt)).forEach { p ->
                closeLocked(p.topic, p.requestId, persist = false)
                val k = key(p.topic, p.requestId)
                // The remove followed by add moves an existing key to the newest position.
                dropped.remove(k); dropped.add(k)
            }
            while (dropped.size > 64) dropped.remove(dropped.first())
            // Records are written once after all closes instead of once per entry.
            persistLocked()
            removed
        }
        doropped.forEach { onRemoved?.invoke(it) }
        scheduleSweep()
    }

    /**
     * Marks the topic as revoking before dropping it, so an enqueue that races with the drop is
     * refused.
     */
    fun beginRevoke(topic: String) {
        synchronized(lock) { revoking.add(topic) }
        dropTopic(topic)
    }

    fun endRevoke(topic: String) {
        synchronized(lock) {
            revoking.remove(topic)
            val now = clock()
            // Prunes expired tombstones from other topics whenever a revoke ends.
            revokedAt.entries.removeAll { now - it.value >= REVOKE_TOMBSTONE_MS }
            revokedAt[topic] = now
        }
    }

    fun clearRevoked(topic: String) {
        synchronized(lock) { revokedAt.remove(topic) }
    }

    private fun refusedTopicLocked(topic: String): Boolean {
        if (topic in revoking) return true
        val at = revokedAt[topic] ?: return false
        return clock() - at < REVOKE_TOMBSTONE_MS
    }

    fun isDropped(topic: String, requestId: String): Boolean =
        synchronized(lock) { key(topic, requestId) in dropped }

    fun isExpired(p: Pending, now: Long = clock()): Boolean =
        now - p.receivedAtMs >= IDLE_TIMEOUT_MS

    fun remainingMs(p: Pending, now: Long = clock()): Long =
        (p.receivedAtMs + IDLE_TIMEOUT_MS - now).coerceAtLeast(0L)

    fun requeueUnanswered(p: Pending) {
        // Goes back to the front of the queue.
        enqueue(p, front = true)
    }

    fun consume(): Pending? {
        val p = synchronized(lock) {
            // The head is republished even when the queue was empty.
            queue.removeFirstOrNull().also { publishLocked() }
        } ?: return null
        onRemoved?.invoke(p)
        return p
    }

    fun markAnswered(topic: String, requestId: String) {
        synchronized(lock) {
            val k = key(topic, requestId)
            answered.remove(k)
            answered.add(k)
            // Evicts the least recently answered keys beyond 64; the persisted close still
            // remembers them.
            while (answered.size > ANSWERED_MEMORY) answered.remove(answered.first())
            closeLocked(topic, requestId)
        }
    }

    fun isAnswered(topic: String, requestId: String): Boolean =
        synchronized(lock) { key(topic, requestId) in answered }

    /**
     * Counts the open prompt and queued entries that are unexpired and neither answered nor
     * closed; a claim made by beginAnswering does not count here.
     */
    fun hasUnanswered(topic: String, now: Long = clock()): Boolean {
        val stashed = WcSignRequestNavStash.pending
        return synchronized(lock) {
            fun live(p: Pending) = p.topic == topic && now - p.receivedAtMs < IDLE_TIMEOUT_MS
            fun unanswered(p: Pending): Boolean {
                val k = key(p.topic, p.requestId)
                return k !in answered && !records.isClosed(k, wallClock())
            }
            if (stashed != null && live(stashed) && unanswered(stashed)) return@synchronized true
            queue.any { live(it) && unanswered(it) }
        }
    }

    internal fun sweepExpired(now: Long = clock()) {
        val removed = synchronized(lock) {
            // Uses the same >= boundary as isExpired, so an entry exactly IDLE_TIMEOUT_MS old is
            // removed.
            val expired = queue.filter { now - it.receivedAtMs >= IDLE_TIMEOUT_MS }
            if (expired.isNotEmpty()) {
                queue.removeAll(expired.toSet())
                publishLocked()
                expired.forEach { closeLocked(it.topic, it.requestId, false) }
                persistLocked()
            }
            expired
        }
        removed.forEach { onRemoved?.invoke(it) }
        scheduleSweep()
    }

    internal fun clearForTest() {
        synchronized(lock) {
            queue.clear()
            answered.clear(); answering.clear(); holdForRequeue.clear()
            dropped.clear(); revoking.clear(); arrivals.clear()
            revokedAt.clear()
            records = WcRequestRecords()
            publishLocked()
        }
        save = null
        sweeper?.let { runBlocking { it.cancelAndJoin() } }
        sweeper = null
    }

    /**
     * Returns the entry only if it was newly queued. An expired, closed, answered, claimed or
     * refused-topic entry is closed or reported through onRemoved, while a duplicate is ignored
     * silently.
     */
    private fun enqueue(p: Pending, front: Boolean): Pending? {
        if (clock() - p.receivedAtMs >= IDLE_TIMEOUT_MS) {
            synchronized(lock) { closeLocked(p.topic, p.requestId) }
            onRemoved?.invoke(p)
            return null
        }
        // An entry matching the prompt already on screen is ignored without a callback.
        if (WcSignRequestNavStash.pending?.let {
                it.topic == p.topic && it.requestId == p.requestId
            } == true) return null
        return synchronized(lock) {
            val k = key(p.topic, p.requestId)
            when {
                k in answered || k in answering || records.isClosed(k, wallClock()) ->
                    null to true
                refusedTopicLocked(p.topic) -> null to true
                // A duplicate already in the queue is ignored and not reported as removed.
                queue.any { it.topic == p.topic && it.requestId == p.requestId } -> null to false
                else -> {
                    if (front) queue.addFirst(p) else queue.addLast(p)
                    publishLocked(); p to false
                }
            }
        }.let { (queued, closed) ->
            if (closed) { onRemoved?.invoke(p); null } else {
                if (queued != null) scheduleSweep(); queued
            }
        }
    }

    /**
     * Callers must hold lock, so the published head matches the queue.
     */
    private fun publishLocked() { _pending.value = queue.firstOrNull() }

    private val _pending = MutableStateFlow<Pending?>(null)
    val pending: StateFlow<Pending?> = _pending.asStateFlow()

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    private var sweeper: Job? = null

    /**
     * Each call cancels the previous sweeper and starts one that waits until the oldest entry
     * expires. The two locks are taken one after the other, never nested.
     */
    private fun scheduleSweep() {
        val oldest = synchronized(lock) { queue.minOfOrNull { it.receivedAtMs } }
        synchronized(this) {
            sweeper?.cancel()
            sweeper = if (oldest == null) null else scope.launch {
                // With the oldest entry received at 100,000 and clock() at 300,000, the sweeper
                // waits 70,000 ms.
                val wait = oldest + IDLE_TIMEOUT_MS - clock()
                if (wait > 0) delay(wait)
                sweepExpired()
            }
        }
    }
}
