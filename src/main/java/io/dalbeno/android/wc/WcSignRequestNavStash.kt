package io.dalbeno.android.wc

/**
 * Holds the pending WC request the approve screen was showing, so it can
 * be put back in the queue if it is left unanswered. In-memory only.
 */
object WcSignRequestNavStash {
    @Volatile
    var pending: WcRequestQueue.Pending? = null

    fun requeueUnanswered(): Boolean {
        val p = pending ?: return false
        // Cleared before either branch so a second call finds nothing and returns false, never
        // re-adding the same request.
        pending = null
        if (WcRequestQueue.isClosed(p.topic, p.requestId)) {
            // Already closed: re-queueing is not possible, so hold it
            // until it is answered.
            WcRequestQueue.holdUntilAnswered(p)
            return false
        }
        // Still open: put it back in the queue.
        WcRequestQueue.requeueUnanswered(p)
        return true
    }
}
