package io.dalbeno.android.wc

import java.util.concurrent.CancellationException

/**
 * Decision logic for the re-dial loop: it re-dials the same topic + sym-key on two tiers
 * ([RedialSchedule]), gates each dialled leg on the key-mismatch check, and installs it only while
 * the generation this loop was started for is still current.
 *
 *  - FAST: while the time since the window start is inside the fast tier, failed dials don't
 *    advance the escalating index.
 *
 *  - ESCALATING thereafter: each failed dial past the fast window advances the backoff index until
 *    [RedialSchedule.nextDelayMs] reports the budget as spent.
 */
class RedialLoop(private val params: RedialParams, private val deps: Deps) {

    interface Deps {
        fun now(): Long
        /** `true` while the generation this loop was started for is still current. Checked before
         * every dial *and* before install. */
        fun isCurrent(): Boolean
        /** Whether a pending proposal is still held. [run] rechecks this before every dial unless
         * it makes a single attempt. */
        fun hasPending(): Boolean
        /** The symmetric key (base64) currently stored for [RedialParams.topic], or null if there
         * is none. A stored key that differs from the expected one stops [run]. */
        suspend fun storedKeyB64(): String?
        /** Dial one leg for [params]. A failure counts as a failed attempt. */
        suspend fun dial(params: RedialParams): Leg
        /** Install [leg]. Returns `true` if it was installed, `false` if something else won. */
        suspend fun install(leg: Leg): Boolean
        /** Wait up to [ms], but wake early on a kick. Returns `true` iff it was kicked. */
        suspend fun waitOrKick(ms: Long): Boolean
        /** Called at the start of EVERY dial attempt (first + each retry). */
        fun attemptStarted()
    }

    /** A dialled responder leg. */
    interface Leg {
        fun close()
        /** The key the leg captured (base64), or null. */
        suspend fun symKeyB64(): String?
        fun topic(): String
    }

    enum class Outcome { INSTALLED, NOTHING_PENDING, NOT_CURRENT, REPLACED, KEY_MISMATCH, BUDGET_SPENT }

    /**
     * Runs the loop; returns when a dialled leg has been settled or the budget is spent.
     *
     * [singleAttempt] makes exactly ONE attempt instead of the fast-then-escalate ladder; it also
     * skips the pending-proposal check and the backoff wait.
     */
    suspend fun run(singleAttempt: Boolean = false): Outcome {
        // Anchors the total-duration budget; a kick resets only windowStart, never this, so kicks
        // can't stretch the overall cap.
        val start = deps.now()

        // Origin of the FAST window; the total-duration cap stays anchored at loop start.
        var windowStart = start
        var unit = 0  // ESCALATING-tier index; only failures past the FAST window advance it

        while (true) {
            // Reported before the generation and pending checks, so an attempt that returns
            // straight away still counts as started.
            deps.attemptStarted()
            if (!deps.isCurrent()) return Outcome.NOT_CURRENT
            // A single attempt dials even when no pending proposal is held.
            if (!singleAttempt && !deps.hasPending()) return Outcome.NOTHING_PENDING

            // The stored key moved away from the captured one: re-dialling can't bind this session.
            val stored = deps.storedKeyB64()
            // A null stored key doesn't block the dial; only a present key that differs stops the
            // loop.
            if (stored != null && !RedialParams.sameKey(stored, params.symKeyB64)) {
                return Outcome.KEY_MISMATCH
            }

            // Cancellation is rethrown so the coroutine still stops; any other failure becomes a
            // failed attempt and falls through to the backoff.
            val leg = try {
                deps.dial(params)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                null
            }
            if (leg != null) return settle(leg)
            if (singleAttempt) return Outcome.BUDGET_SPENT

            val now = deps.now()
            val sinceWindowStart = now - windowStart
            // Budget spent (measured from loop start) ⇒ stop.
            val delay = RedialSchedule.nextDelayMs(sinceWindowStart, now - start, unit) ?: return Outcome.BUDGET_SPENT
            // The delay above was computed with the old index, so the first escalating wait uses
            // index 0 and each later failure moves one step up.
            if (!RedialSchedule.isFast(sinceWindowStart)) unit += 1
            // A kick during the wait restarts the FAST window and the escalating index.
            if (deps.waitOrKick(delay)) {
                // Only the FAST window restarts; the total cap still counts from start.
                windowStart = deps.now()
                unit = 0
            }
        }
    }

    /**
     * Handle a dialled leg: resolve its captured key (a failure means no captured key), gate install
     * on the topic and key matching and on the generation still being current. Every leg that isn't
     * installed is closed.
     */
    private suspend fun settle(leg: Leg): Outcome {
        // On cancellation the leg is closed before rethrowing so it doesn't stay open while the
        // exception propagates.
        val capturedSymKey = try {
            leg.symKeyB64()
        } catch (e: CancellationException) {
            leg.close()
            throw e
        } catch (e: Throwable) {
            null
        }
        // A failed key read yields null and counts as a mismatch, as does a leg that reports a
        // different topic.
        val mismatch = leg.topic() != params.topic || capturedSymKey == null ||
            !RedialParams.sameKey(capturedSymKey, params.symKeyB64)
        if (mismatch) {
            leg.close()
            return Outcome.KEY_MISMATCH
        }
        // Rechecked here because the generation can change while symKeyB64 was suspended.
        if (!deps.isCurrent()) {
            leg.close()
            return Outcome.NOT_CURRENT
        }
        val installed = try {
            deps.install(leg)
        } catch (e: CancellationException) {
            leg.close()
            throw e
        }
        // Something else won the install, so this leg is closed and only the winner stays open.
        if (!installed) {
            leg.close()
            return Outcome.REPLACED
        }
        return Outcome.INSTALLED
    }

    companion object {
        /** `true` iff a follow-up should be re-triggered after the loop ended with [outcome]:
         *  - [flushFailed] → always;
         *  - [Outcome.INSTALLED] → only if the session isn't live;
         *  - any other outcome → iff it was kicked after the last wait.
         */
        fun retriggerAfterEnd(
            outcome: Outcome,
            kickedAfterLastWait: Boolean,
            flushFailed: Boolean,
            sessionLive: Boolean,
        ): Boolean = flushFailed || when (outcome) {
            // An installed leg whose session still isn't live needs a follow-up.
            Outcome.INSTALLED -> !sessionLive
            else -> kickedAfterLastWait
        }
    }
}
