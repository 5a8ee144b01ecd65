/*
 * Holds at most one transaction for the UI to open. Observers read it through pending, and consume
 * resets it to null once handled.
 */
package io.dalbeno.android.notif

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Process-singleton holder for a transaction the UI should open; cleared via [consume].
 */
object PendingTxOpen {
    data class Entry(
        val txid: String,
        val block: ULong,
        val timestamp: ULong,
        val btcDelta: Long,
    )

    private val _pending = MutableStateFlow<Entry?>(null)
    val pending: StateFlow<Entry?> = _pending.asStateFlow()

    fun set(txid: String, block: Long, timestamp: Long, btcDelta: Long) {
        /**
         * Each call replaces any earlier entry, so only the latest request remains until consumed.
         */
        _pending.value = Entry(txid, block.toULong(), timestamp.toULong(), btcDelta)
    }

    fun consume() {
        _pending.value = null
    }
}
