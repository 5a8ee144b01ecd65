package io.dalbeno.android.wallet

/** What stands between the operator and confirming a signing tx. */
enum class TxApproveGate {
    /**
     * Declaration order carries no priority; combine ranks gates explicitly, and PROCEED wins only
     * when no other gate is present.
     */
    PROCEED,
    /** Hardware wallet with no live session — connect first. */
    NEEDS_HARDWARE_SESSION,
    /** Trace still pending — wait for the verdict. */
    WAIT_FOR_TRACE,
    /** Trace says this call REVERTS — needs an explicit override. */
    CONFIRM_REVERT,
    /** Trace unavailable or inputs unconfirmed. Allowed after an
     *  explicit confirm, not a wall. */
    CONFIRM_UNCHECKED,
}
