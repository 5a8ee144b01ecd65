package io.dalbeno.android.wc

/**
 * The pure state machine behind the redial lifecycle: [decide] is a function of the trigger and a
 * state snapshot only, so the whole matrix can be covered by unit tests without any transport.
 */
object RedialPolicy {

    /** What triggered the kick. */
    enum class Trigger {
        PUMP_ERROR,
        /**
         * No rule names SEND_FAILED; it goes through the general order in decide.
         */
        SEND_FAILED,
        RESUME,
    }

    /** What the caller should do. */
    enum class Action {
        /** Do nothing. */
        NONE,
        /** Arm a fresh loop. */
        START_LOOP,
        /** Fire exactly one re-dial attempt. */
        SINGLE_ATTEMPT,
        /** Restart the running loop. */
        RESTART,
    }

    /** The facts [decide] branches on. */
    data class State(
        /** Revoked: no redial, no matter the trigger. */
        val revoked: Boolean,
        /** Recovery params are stored: re-dialable at all. */
        val hasParams: Boolean,
        /** The session is live: nothing to redial. */
        val sessionLive: Boolean,
        /** A loop is currently running. */
        val loopRunning: Boolean,
        /** A pending proposal is held. */
        val hasPending: Boolean,
        /** A session was already dropped in this process. */
        val droppedThisProcess: Boolean,
        /** The first leg failed to decrypt. */
        val firstLegDecryptFailure: Boolean,
    )

    /**
     * Rules apply in order and the first match wins, so revocation or missing params override
     * every later fact, and a running loop takes precedence over a held proposal.
     */
    fun decide(trigger: Trigger, state: State): Action {
        // Revoked or nothing to re-dial ⇒ inert, no matter the trigger.
        if (state.revoked || !state.hasParams) return Action.NONE
        // A pump error after a first-leg decrypt failure never re-drives.
        if (trigger == Trigger.PUMP_ERROR && state.firstLegDecryptFailure) return Action.NONE
        /**
         * Checked after the decrypt rule, but both return NONE, so their order doesn't change the
         * result.
         */
        if (state.sessionLive) return Action.NONE
        // A running loop is restarted rather than duplicated.
        if (state.loopRunning) return Action.RESTART
        /**
         * Reached only when no loop is running, so a held proposal arms exactly one fresh loop.
         */
        if (state.hasPending) return Action.START_LOOP
        /**
         * With nothing pending, a resume after an earlier drop gets one attempt; RedialLoop's
         * single attempt skips the pending check, which this path needs.
         */
        if (trigger == Trigger.RESUME && state.droppedThisProcess) return Action.SINGLE_ATTEMPT
        return Action.NONE
    }

    /** `true` iff nothing was served, no redial happened, and the failure was a decrypt failure. */
    fun isBadCode(served: Int, redialed: Boolean, decryptFailure: Boolean): Boolean =
        served == 0 && !redialed && decryptFailure
}
