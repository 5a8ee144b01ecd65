package io.dalbeno.android.wc

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.withTimeoutOrNull

/**
 * A single-slot kick: [wait] blocks (suspending) for up to the given
 * millis, returning early as soon as [kick] is called. At most ONE pending
 * kick buffers — a burst of kicks arriving while the waiter is busy
 * collapses into a single early wakeup.
 */
class KickableWait {
    /**
     * CONFLATED keeps at most one element, so repeated kicks before a receive collapse into one.
     */
    private val channel = Channel<Unit>(Channel.CONFLATED)
    /**
     * Only kick and close touch this under the lock. wait reads the channel directly, so it still
     * times out normally after close.
     */
    private var closed = false

    /** Request an early wake. Safe from any thread. Returns false once closed. */
    @Synchronized
    fun kick(): Boolean {
        if (closed) return false
        channel.trySend(Unit)
        return true
    }

    /** Stop accepting kicks and drop a buffered one, if any. Returns true if
     *  a pending kick was dropped. The channel itself stays open. */
    @Synchronized
    fun close(): Boolean {
        closed = true
        // Draining here keeps a kick sent before close from waking a later wait early.
        return channel.tryReceive().isSuccess
    }

    /** Sleep up to [ms]: true = a kick arrived (early wake), false = timeout. */
    suspend fun wait(ms: Long): Boolean =
        withTimeoutOrNull(ms) { channel.receive() } != null
}
