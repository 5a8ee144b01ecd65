package io.dalbeno.android.wc

/**
 * One scan->approve handoff for the CLI pairing confirmation: guards against a
 * double Approve ever pairing twice -- a second start bails instead of re-pairing.
 */
class CliPairAttempt {
    /**
     * consumed never resets, so once set, start() and canApprove() stay false.
     */
    var consumed = false
        private set
    var working = false
        private set

    /** Begin the single pairing attempt. False if already started or already finished. */
    fun start(): Boolean {
        if (working || consumed) return false
        working = true
        return true
    }

    /** Stop the running attempt without consuming it, so another attempt may start. */
    fun abort() {
        // Leaves consumed untouched, which is the only way a new start() can succeed.
        working = false
    }

    fun succeed() {
        working = false
        consumed = true
    }

    /**
     * A failure consumes the attempt just like success, so it cannot be retried.
     */
    fun fail() {
        working = false
        consumed = true
    }

    /** Approve is enabled only for a valid pin and a bound wallet, and once. */
    fun canApprove(pinValid: Boolean, bound: Boolean): Boolean =
        !working && !consumed && pinValid && bound
}
