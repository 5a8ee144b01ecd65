package io.dalbeno.android.wc

/**
 * Outcome of a send. A send is SENT when there is a session and the write did not
 * fail. Otherwise it is queued iff the topic still carries redial params and has not
 * been revoked; everything else throws.
 *
 * ```  hasSession=T, writeFailed=F                   → SENT
 *      otherwise, hasParams=T, revoked=F             → QUEUE
 *      otherwise, hasParams=T, revoked=T             → THROW
 *      otherwise, hasParams=F                        → THROW
 * ```
 */
enum class SendDecision {
    SENT, QUEUE, THROW;

    companion object {
        fun decide(hasSession: Boolean, writeFailed: Boolean, hasParams: Boolean, revoked: Boolean): SendDecision =
            when {
                // A successful write wins regardless of params or revoked. With no session,
                // writeFailed is never consulted.
                hasSession && !writeFailed -> SENT
                // Revoked wins over stored params, so a revoked topic never queues.
                hasParams && !revoked -> QUEUE
                else -> THROW
            }
    }
}
