package io.dalbeno.android.wallet

import android.content.Context
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Process-wide **send-form reset** signal: a monotonic epoch bumped once per send
 * that came from the cards. An open send form compares the epoch it saw against the
 * current one via [stale].
 *
 * The epoch is **persisted** once [attach] has run, so it does not restart from `0`
 * on every launch.
 */
object SentForms {
    /**
     * The file and key names are stored on disk, so renaming them drops the persisted epoch.
     */
    private const val PREFS = "sent_forms"
    private const val KEY_SEND = "send"

    private val sendSeq = MutableStateFlow(0L)
    val send: StateFlow<Long> = sendSeq.asStateFlow()

    /** The persistence callback installed by [attach], or `null` before one runs. */
    private var save: ((Long) -> Unit)? = null

    /** Set once a store has been attached; [attach] is a no-op afterwards. */
    private var attached = false

    /**
     * Install write-through persistence for every future [markSend], restoring the
     * persisted epoch. A no-op on every call past the first.
     */
    fun attach(ctx: Context) {
        synchronized(this) {
            if (attached) return
            val prefs = ctx.applicationContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
            // commit() writes synchronously, so markSend returns only after the write. Its boolean
            // result is ignored, so a failed write still bumps the epoch.
            attachStoreLocked(initial = prefs.getLong(KEY_SEND, 0L)) { prefs.edit().putLong(KEY_SEND, it).commit() }
        }
    }

    /**
     * The seam [attach] uses, taking any store of the same shape instead of the
     * shared preferences.
     */
    internal fun attachStore(initial: Long, store: (Long) -> Unit) =
        synchronized(this) { attachStoreLocked(initial, store) }

    private fun attachStoreLocked(initial: Long, store: (Long) -> Unit) {
        // Start from the given value rather than 0.
        sendSeq.value = initial
        save = store
        attached = true
    }

    /**
     * Bump the send epoch, persisting it first when a store is attached.
     */
    fun markSend(): Long = synchronized(this) {
        val next = sendSeq.value + 1
        // The store runs before the epoch is published. If it throws, the epoch is not bumped.
        save?.invoke(next)
        sendSeq.value = next
        next
    }

    /** Bump only when the send came from the cards; report whether it did. */
    fun markIfFromCards(fromCards: Boolean): Boolean = if (fromCards) {
        markSend()
        true
    } else {
        false
    }

    /** Is a form drafted at epoch [seen] stale against the epoch [now]? */
    fun stale(seen: Long, now: Long): Boolean = seen != now
}
