package io.dalbeno.android.main

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest

/**
 * Delivers same-session “I just broadcast this” and balance-refresh signals so an
 * outgoing send shows up in History / balance before the next authoritative snapshot.
 *
 * • [notifyJustBroadcast] records a sticky pending [Entry] that stays until [forget]
 *   drops its txid, and then emits a broadcast signal.
 * • [signalBroadcast] is a one-shot refresh trigger, not keyed by wallet. [onEachBroadcast]
 *   consumes it with a short coalesce delay + one follow-up refresh.
 */
object PendingHistoryNotifier {
    data class Entry(
        val txid: String,
        val label: String,
        val walletKey: String,
        val timestampMs: Long,
    )

    private val _entries = MutableStateFlow<List<Entry>>(emptyList())
    val entries: StateFlow<List<Entry>> = _entries.asStateFlow()

    /**
     * Stays empty until set. Entries recorded before then carry an empty key, which
     * filterForWallet shows for every wallet.
     */
    @Volatile
    private var currentWalletKey: String = ""

    /**
     * Fire-and-forget signal that a broadcast just happened, emitted WITHOUT
     * [currentWalletKey] gating. When the buffer is full the oldest signal is dropped.
     */
    private val _broadcasts = MutableSharedFlow<String>(
        replay = 0,
        extraBufferCapacity = 16,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )
    val broadcasts: SharedFlow<String> = _broadcasts.asSharedFlow()

    fun setCurrentWalletKey(key: String) {
        currentWalletKey = key
    }

    fun notifyJustBroadcast(txid: String, label: String) {
        // An empty txid records nothing and sends no signal.
        if (txid.isEmpty()) return
        val nowMs = System.currentTimeMillis()
        val entry = Entry(
            txid = txid,
            label = label,
            walletKey = currentWalletKey,
            timestampMs = nowMs,
        )
        _entries.update { existing ->
            // De-dup the same txid.
            val filtered = existing.filter { it.txid != txid }
            // Newest first, capped at 32 entries.
            (listOf(entry) + filtered).take(32)
        }
        // Runs after the entry is stored, so a refresh triggered by this pulse already sees it.
        signalBroadcast(txid)
    }

    /** One-shot "a tx just broadcast" pulse that triggers a balance/projection
     *  refresh via [onEachBroadcast]. Un-keyed by wallet on purpose. */
    fun signalBroadcast(txid: String) {
        // tryEmit never suspends, and DROP_OLDEST means a full buffer never rejects. With replay =
        // 0, a pulse sent while nothing collects is lost.
        if (txid.isNotEmpty()) _broadcasts.tryEmit(txid)
    }

    /**
     * Collect [broadcasts] for the collector's lifetime, calling [refresh]
     * (a) after [coalesceMs] and (b) once more after [followUpMs].
     * Only the latest broadcast is processed (`collectLatest`), so a burst of
     * broadcasts collapses to one refresh cycle instead of stacking.
     */
    suspend fun onEachBroadcast(
        coalesceMs: Long = REFRESH_COALESCE_MS,
        followUpMs: Long = REFRESH_FOLLOW_UP_MS,
        refresh: () -> Unit,
    ) {
        // collectLatest cancels a running delay or refresh when a new txid arrives and starts
        // over. Broadcasts at 0 ms and 100 ms give refreshes at 350 ms and 3350 ms only.
        broadcasts.collectLatest { _ ->
            delay(coalesceMs)
            refresh()
            delay(followUpMs)
            refresh()
        }
    }

    const val REFRESH_COALESCE_MS = 250L
    const val REFRESH_FOLLOW_UP_MS = 3_000L

    /** Drop any in-memory entries whose txids are in [seenTxids]. */
    fun forget(seenTxids: Set<String>) {
        if (seenTxids.isEmpty()) return
        _entries.update { existing ->
            existing.filter { !seenTxids.contains(it.txid) }
        }
    }

    /** Filter to entries that belong to a given wallet OR carry no wallet
     *  context (empty wallet key). */
    fun filterForWallet(all: List<Entry>, walletKey: String): List<Entry> {
        return all.filter { it.walletKey == walletKey || it.walletKey.isEmpty() }
    }

    /**
     * Retries until no other writer replaced the list between the read and the write. The
     * transform can run more than once under contention, so it must have no side effects.
     */
    private fun MutableStateFlow<List<Entry>>.update(transform: (List<Entry>) -> List<Entry>) {
        while (true) {
            val current = value
            val next = transform(current)
            if (compareAndSet(current, next)) return
        }
    }
}
