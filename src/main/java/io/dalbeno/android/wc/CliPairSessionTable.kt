package io.dalbeno.android.wc

import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Per-pairing-topic live-session bookkeeping.
 *
 * Every per-pairing structure (`sessions`, `pumpJobs`, `eventGates`,
 * `redialedLegs`) lives and mutates in this object. The composite ops
 * [pair], [install], [putListener], [revoke] and [writeIfHolder] each run as
 * one critical section under a PER-TOPIC [Mutex] ([writeLock] /
 * [withWriteLock]). [writeLocked], [drop] and [readAsHolder] take no lock of
 * their own; the [Mutex] is non-reentrant, so [writeIfHolder] can call
 * [writeLocked] (and through it [drop]) while holding the lock.
 *
 * Client-generic: the live-session type [S] is opaque here; closing a
 * session is left to the caller-provided [closeSession], and the receive
 * loop to the `pump` passed to [pair] / [install].
 */
class CliPairSessionTable<S : Any>(
    private val registry: RedialRegistry,
    private val scope: CoroutineScope,
    private val closeSession: (S) -> Unit,
) {
    /** topic → live connected session. */
    private val sessions = ConcurrentHashMap<String, S>()
    /**
     * Per-pairing receive-pump jobs. [startPumpLocked] starts one; a
     * replacing session or [revoke] cancels it, and a finished pump removes
     * its own entry.
     */
    private val pumpJobs = ConcurrentHashMap<String, Job>()
    /** Per-pairing dispatch gate. */
    private val eventGates = ConcurrentHashMap<String, WcPinFlow.EventGate>()
    /**
     * Sessions bound through [install] (redialed legs) rather than [pair] /
     * [putListener]. Cleared on revoke, on drop and when a non-redialed
     * session replaces them.
     */
    private val redialedLegs = ConcurrentHashMap<String, S>()

    /** Per-topic write-serialisation mutex. */
    private val writeLocks = ConcurrentHashMap<String, Mutex>()

    /** Get (creating on demand) the per-topic write-lock for a pairing topic. */
    fun writeLock(topic: String): Mutex = writeLocks.computeIfAbsent(topic) { Mutex() }

    /** Run [action] under the per-topic write-lock. */
    suspend inline fun <R> withWriteLock(topic: String, action: () -> R): R {
        // Mutex.withLock is not reentrant, so an action that calls another locked op of this table
        // for the same topic suspends forever.
        return writeLock(topic).withLock { action() }
    }

    // ── Lookups ─────────────────────────────────────────────────────────

    /** The currently-bound holder session for [topic], or null. */
    fun holder(topic: String): S? = sessions[topic]

    /** True iff a live session is bound for [topic]. */
    fun has(topic: String): Boolean = sessions.containsKey(topic)

    /** The event-gate registered for [topic], or null. */
    fun gate(topic: String): WcPinFlow.EventGate? = eventGates[topic]

    /** The redialed leg registered for [topic], or null. */
    fun redialedLeg(topic: String): S? = redialedLegs[topic]

    /** The receive-pump job running for [topic], or null. */
    fun pumpOf(topic: String): Job? = pumpJobs[topic]

    // ── Composite ops ───────────────────────────────────────────────────

    /**
     * Registers a fresh generation for [topic] with [params], runs
     * [onPaired], binds the new [sess] with its [events]-gated
     * [WcPinFlow.EventGate], and STARTS the receive-pump running [pump]. All
     * under the per-topic [Mutex], so a concurrent same-topic
     * [pair]/[install]/[revoke] cannot interleave. Returns the registered
     * generation.
     *
     * The registration is UNCONDITIONAL — unlike [install] it does not
     * consult [RedialRegistry.isCurrent].
     */
    suspend fun pair(
        topic: String,
        params: RedialParams?,
        sess: S,
        events: Boolean,
        onPaired: () -> Unit,
        pump: suspend (S) -> Unit,
    ): Long = withWriteLock(topic) {
        val gen = registry.pair(topic, params)
        // Caller's post-register binding. Runs inside this critical section,
        // after the new generation is established and before the swap.
        onPaired()
        // SWAP the new session in, recording the gate, and start its
        // receive-pump running [pump].
        replaceLocked(topic, sess, WcPinFlow.EventGate(sess, events), redialed = false)
        startPumpLocked(topic, sess, pump)
        gen
    }

    /**
     * Installs [sess] as a redialed leg for [topic], under the per-topic
     * [Mutex]. Skipped (returns `false`) when [generation] is no longer the
     * current one, when [stillPaired] says the pairing is gone, or when a
     * session is already bound for the topic. Otherwise binds [sess] with its
     * [events]-gated [WcPinFlow.EventGate], runs [onInstalled] (a failure
     * there drops the session and rethrows), starts the receive-pump running
     * [pump] if [sess] is still the holder, and returns `true`.
     */
    suspend fun install(
        topic: String,
        generation: Long,
        sess: S,
        events: Boolean,
        stillPaired: suspend () -> Boolean,
        onInstalled: suspend (S) -> Unit,
        pump: suspend (S) -> Unit,
    ): Boolean = withWriteLock(topic) {
        // The generation check runs first. stillPaired runs while this topic's lock is held, so it
        // must not take that lock itself.
        if (!registry.isCurrent(topic, generation) || !stillPaired()) {
            false
        } else if (sessions.containsKey(topic)) {
            // An existing holder, from pair or putListener, is never displaced by a redialed leg.
            // On any false return, sess is neither bound nor closed here.
            false
        } else {
            replaceLocked(topic, sess, WcPinFlow.EventGate(sess, events), redialed = true)
            try {
                onInstalled(sess)
            } catch (t: Throwable) {
                // No pump has started for sess yet, so drop (clear its entries and close it) is
                // the whole cleanup.
                drop(topic, sess)
                throw t
            }
            // Only start the pump while the installed session is still the holder.
            if (sessions[topic] === sess) startPumpLocked(topic, sess, pump)
            // onInstalled runs under the lock, so only a drop that onInstalled triggers itself can
            // unbind sess before this point.
            true
        }
    }

    /**
     * Publishes [listener] as the holder for [topic] (with no event-gate),
     * under the per-topic mutex. Returns `true` when the listener was
     * registered; `false` when the live holder is the topic's redialed leg,
     * which is left in place.
     */
    suspend fun putListener(topic: String, listener: S): Boolean = withWriteLock(topic) {
        val live = sessions[topic]
        // Identity comparison: only the live redialed leg is protected. A redialed leg that was
        // later replaced is no longer in redialedLegs.
        if (live != null && live === redialedLegs[topic]) {
            false
        } else {
            // No pump is started for a listener. Any differing previous holder has its pump
            // cancelled and is closed in replaceLocked.
            replaceLocked(topic, listener, null, redialed = false)
            true
        }
    }

    /**
     * Revokes the pairing in the registry, runs the caller's [onRevoked],
     * then cancels the receive-pump, clears the gate and redialed-leg entry
     * and removes + closes the live session (close failures are ignored),
     * all UNDER the per-topic write-lock. Idempotent on a missing session.
     */
    suspend fun revoke(topic: String, onRevoked: () -> Unit): Unit = withWriteLock(topic) {
        registry.revoke(topic)
        // If onRevoked throws, the pump, gate, leg entry and session are left in place, because
        // the teardown below is skipped.
        onRevoked()
        // Cancel the pump first, then drop + close.
        pumpJobs.remove(topic)?.cancel()
        eventGates.remove(topic)
        redialedLegs.remove(topic)
        val victim = sessions.remove(topic)
        if (victim != null) runCatching { closeSession(victim) }
        Unit
    }

    /**
     * Runs [write] on [sess], bounded by [timeoutMs]. Returns `true` ONLY
     * when the write completed in time. On timeout [onFailed] gets `null`, on
     * a failure it gets the cause; in both cases the session is dropped
     * ([drop]) and the registry marks the topic dropped. Cancellation
     * propagates without [onFailed]. Takes no lock itself; [writeIfHolder]
     * calls it under the per-topic lock.
     */
    suspend fun writeLocked(
        topic: String,
        sess: S,
        timeoutMs: Long,
        write: suspend (S) -> Unit,
        onFailed: (Throwable?) -> Unit = {},
    ): Boolean {
        val ok = try {
            // A timeout counts the same as a failure. A timeoutMs of zero or less makes
            // withTimeoutOrNull return null at once, so the session is dropped without being
            // written.
            withTimeoutOrNull(timeoutMs) { write(sess); true } ?: run {
                onFailed(null)
                false
            }
        } catch (ce: CancellationException) {
            // Structured cancellation MUST propagate (no onFailed).
            throw ce
        } catch (t: Throwable) {
            // Non-cancellation write failure: hand the cause to onFailed.
            onFailed(t)
            false
        }
        if (!ok) {
            // When writeIfHolder calls this, the drop and markDropped finish before any other
            // same-topic op can take the lock.
            drop(topic, sess)
            registry.markDropped(topic)
        }
        return ok
    }

    /**
     * Re-check-holder-then-write as one continuous critical section under
     * the per-topic [Mutex]. The re-check compares [sess] (by identity)
     * against the CURRENT holder: if the holder was replaced, the stale leg
     * is skipped. Returns `null` for a skipped stale leg, else the
     * [writeLocked] result.
     */
    suspend fun writeIfHolder(
        topic: String,
        sess: S,
        timeoutMs: Long,
        write: suspend (S) -> Unit,
        onFailed: (Throwable?) -> Unit = {},
    ): Boolean? = withWriteLock(topic) {
        // Identity check: a session equal to the holder but not the same object counts as stale.
        if (sessions[topic] !== sess) null
        else writeLocked(topic, sess, timeoutMs, write, onFailed)
    }

    /**
     * Drops [sess] for [topic]: removes it from the holder map if it is the
     * holder (identity-checked), clears its dispatch-gate and redialed-leg
     * entry if they belong to it, and closes it (close failures are
     * ignored). Returns whether it was the holder. Takes no lock and does
     * NOT touch the registry generation.
     */
    fun drop(topic: String, sess: S): Boolean {
        val removed = sessions.remove(topic, sess)
        // Only clear the gate if it belongs to this session.
        eventGates.computeIfPresent(topic) { _, g -> if (g.session === sess) null else g }
        redialedLegs.remove(topic, sess)
        runCatching { closeSession(sess) }
        return removed
    }

    /**
     * Runs [read] on [sess] and returns its result only if [sess] is still
     * the holder for [topic] afterwards and [stillPaired] confirms the
     * pairing; otherwise `null`.
     */
    suspend fun <R> readAsHolder(
        topic: String,
        sess: S,
        stillPaired: suspend () -> Boolean,
        read: suspend (S) -> R,
    ): R? {
        // read runs with no lock. If the holder changes while it runs, the result is discarded,
        // but its side effects stay.
        val result = read(sess)
        if (sessions[topic] !== sess) return null
        return if (stillPaired()) result else null
    }

    // ── Internals (mutex held by caller) ───────────────────────────────

    /**
     * Bind [sess] as the topic's holder, set or clear its event-gate and
     * redialed-leg entry, and cancel + close any DISPLACED old session.
     * Mutex held by caller.
     */
    private fun replaceLocked(
        topic: String,
        sess: S,
        gate: WcPinFlow.EventGate?,
        redialed: Boolean,
    ) {
        val old = sessions.put(topic, sess)
        if (gate != null) eventGates[topic] = gate else eventGates.remove(topic)
        if (redialed) redialedLegs[topic] = sess else redialedLegs.remove(topic)
        // Displaced old session: cancel its pump and close it directly
        // (sessions no longer holds it, so a drop by topic can't reach it).
        if (old != null && old !== sess) {
            pumpJobs.remove(topic)?.cancel()
            // The displaced session's cancelled pump still runs its finally, and that drop closes
            // the session again. closeSession can therefore see the same session twice.
            runCatching { closeSession(old) }
        }
    }

    /**
     * Launch the receive-pump for [sess] from the caller's [pump] lambda and
     * record it under [pumpJobs] so a replacement or [revoke] can cancel it.
     * Cancels any prior pump first. Mutex held by caller.
     */
    private fun startPumpLocked(
        topic: String,
        sess: S,
        pump: suspend (S) -> Unit,
    ) {
        // cancel does not wait. The old pump's finally runs later, and its identity-guarded remove
        // leaves the new entry alone.
        pumpJobs.remove(topic)?.cancel()
        val job = scope.launch {
            // The finally also runs when a replacement or revoke cancels the pump. Cancelling
            // scope ends every pump the same way.
            try { pump(sess) } finally {
                // When the pump ends, drop the session (identity-checked, so it
                // no-ops on the holder map if another session took over).
                drop(topic, sess)
                // Self-remove from pumpJobs (identity-guarded).
                coroutineContext[Job]?.let { pumpJobs.remove(topic, it) }
            }
        }
        pumpJobs[topic] = job
    }
}
