package io.dalbeno.android.wallet

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Process-scoped, in-memory registry of outbound transactions that are being sent or
 * have gone out in this session. Nothing here is persisted.
 *
 * Three lifecycle states share the same map, keyed by flow:
 *  - [Status.Sending] while the send is in progress, dropped by [settle] or [forget].
 *  - [Status.Sent] once the txid is known. [sent] records when the entry became an
 *    un-acknowledged send in [unseenSince]; [unseenSent] reports the keys still inside
 *    [UNSEEN_SENT_MS], and [claimHandOff] acknowledges them by txid.
 *  - [Status.MaybeSent] — a broadcast attempt whose outcome is unknown, dropped by
 *    [acknowledgeMaybeSent] or [forget].
 *
 * The map is capped at [MAX] entries; see [put] for the eviction order.
 *
 * [payments] carries the human-facing details ([Payment]) a caller has registered
 * for a specific key.
 */
object SendsInFlight {
    sealed interface Status {
        data class Sending(val diesel: Boolean = false) : Status
        /** Carries the txid once [SendsInFlight.sent] has been called for this key. */
        data class Sent(val txid: String) : Status
        /** txid may be unknown — see [SendsInFlight.maybeSent]. */
        data class MaybeSent(val txid: String?) : Status
    }

    data class Payment(val key: String, val recipient: String, val amount: String)

    /** How long an un-acknowledged [Status.Sent] entry counts as "recently sent" in [unseenSent]. */
    const val UNSEEN_SENT_MS = 180_000L

    /** Registry key for the swap tab's flows. */
    const val SWAP_TAB = "swap-tab"

    // Upper bound on tracked entries; exceeding it evicts [Status.Sent] entries (see [put]).
    private const val MAX = 32

    // @Volatile so a replacement clock is seen across threads.
    @Volatile internal var clock: () -> Long = { System.currentTimeMillis() }

    // LinkedHashMap copies in [put] keep insertion order, so eviction runs oldest-first;
    // StateFlow gives observers a lock-free snapshot.
    private val entries = MutableStateFlow<Map<String, Status>>(emptyMap())
    val state: StateFlow<Map<String, Status>> = entries.asStateFlow()

    // Guarded by `synchronized(this)`.
    private val payments = HashMap<String, Payment>()

    // key -> the clock time the entry last became an un-acknowledged [Status.Sent].
    // Cleared by `claimHandOff`, `forget`, `settle` and cap eviction.
    private val unseenSince = HashMap<String, Long>()

    /**
     * The "send:" prefix keeps draft keys apart from fixed keys such as SWAP_TAB.
     */
    fun sendKey(draft: SendDraft): String = "send:${draft.id}"

    fun begin(key: String, payment: Payment? = null, diesel: Boolean = false) {
        synchronized(this) {
            // Passing no payment clears the details left by an earlier use of the same key instead
            // of keeping them.
            if (payment != null) payments[key] = payment else payments.remove(key)
            put(key, Status.Sending(diesel = diesel))
        }
    }

    // Records the txid for [key], replacing its previous status and moving the key to the
    // newest position, and starts its un-acknowledged timer.
    fun sent(key: String, txid: String) {
        synchronized(this) {
            // Calling this again for the same key restarts the timer from the current clock.
            unseenSince[key] = clock()
            put(key, Status.Sent(txid))
        }
    }

    /**
     * Acknowledges [txid]: clears the un-acknowledged timer of every [Status.Sent] key
     * carrying it. Returns `true` when no entry carries the txid, otherwise whether any
     * of those keys still had a running timer.
     */
    fun claimHandOff(txid: String): Boolean {
        synchronized(this) {
            // Several keys may carry the same txid, so every match is collected, not just the
            // first.
            val seen = entries.value.filterValues {
                it is Status.Sent && it.txid == txid
            }.keys
            // An entry that was forgotten, settled or evicted no longer matches, so claiming its
            // txid reports true.
            if (seen.isEmpty()) return true

            // Only keys that were still un-acknowledged count as a hand-off.
            val tracked = seen.filter { unseenSince.containsKey(it) }
            tracked.forEach { unseenSince.remove(it) }
            return tracked.isNotEmpty()
        }
    }

    /** Keys of [Status.Sent] entries whose un-acknowledged timer is younger than [UNSEEN_SENT_MS]. */
    fun unseenSent(now: Long = clock()): Set<String> =
        synchronized(this) {
            // A key whose status has since changed keeps its timestamp but is excluded by the
            // status check. With since = 1000 and now = 181000, the age is exactly 180000, which
            // is not below the limit, so the key is dropped.
            unseenSince.filter { (key, since) ->
                now - since < UNSEEN_SENT_MS && entries.value[key] is Status.Sent
            }.keys
        }

    /**
     * Registers (or replaces) [key]'s status as the newest entry, capping the map to
     * [MAX] by evicting [Status.Sent] entries when exceeded. Shared by [begin], [sent],
     * and [maybeSent]. Always called with the registry lock held.
     */
    private fun put(key: String, status: Status) {
        // Every writer holds the registry lock, so the compare-and-set retry is for the case where
        // `entries` changed between the read and the write. Each attempt rebuilds its copy from
        // the latest value.
        while (true) {
            val old = entries.value
            val map = LinkedHashMap(old)
            map.remove(key)
            map[key] = status
            // Evict the oldest acknowledged Sent entry first, then the oldest Sent entry of
            // any kind; stop if there is none.
            while (map.size > MAX) {
                // Only Sent entries are ever evicted. If all 33 entries are Sending or MaybeSent,
                // the loop breaks and the map stays above MAX.
                val evict = map.entries
                    .firstOrNull { it.value is Status.Sent && !unseenSince.containsKey(it.key) }?.key
                    ?: map.entries.firstOrNull { it.value is Status.Sent }?.key
                    ?: break
                map.remove(evict)
                // An evicted key also loses its payment details and its timer, so nothing outlives
                // its entry.
                payments.remove(evict)
                unseenSince.remove(evict)
            }
            if (entries.compareAndSet(old, map)) {
                return
            }
        }
    }

    /**
     * A broadcast attempt for [key] whose outcome is indeterminate, so silently
     * retrying would risk spending the same inputs twice.
     */
    fun maybeSent(key: String, txid: String?) {
        synchronized(this) { put(key, Status.MaybeSent(txid)) }
    }

    fun forget(key: String) {
        synchronized(this) {
            payments.remove(key)
            unseenSince.remove(key)
            while (true) {
                val old = entries.value
                if (entries.compareAndSet(old, old - key)) {
                    return
                }
            }
        }
    }

    /** Drops [key] only while it is still [Status.Sending]; other states are left untouched. */
    fun settle(key: String) {
        synchronized(this) {
            // Once the key is Sent or MaybeSent, a late settle leaves it and its payment details
            // in place.
            if (entries.value[key] is Status.Sending) {
                payments.remove(key)
                unseenSince.remove(key)
                while (true) {
                    val old = entries.value
                    if (entries.compareAndSet(old, old - key)) {
                        return
                    }
                }
            }
        }
    }

    /** Drops a [Status.MaybeSent] once its own action (navigating away, retrying, etc.) has been taken. */
    fun acknowledgeMaybeSent(key: String) {
        synchronized(this) {
            // Unlike forget, this leaves any unseenSince timestamp. unseenSent still skips the key
            // because its status is not Sent.
            if (entries.value[key] is Status.MaybeSent) {
                payments.remove(key)
                while (true) {
                    val old = entries.value
                    if (entries.compareAndSet(old, old - key)) {
                        return
                    }
                }
            }
        }
    }

    /** Registered per-key details — a defensive copy so the read never aliases the live map. */
    fun paymentsSnapshot(): Map<String, Payment> = synchronized(this) { HashMap(payments) }
}
