package io.dalbeno.android.wallet

/**
 * Decisions around the core's "waiting" failures: whether a message is such a
 * wait, whether the burn is offered, and whether the planner's reason text is shown.
 */
object SpendWait {
    // Matches the core's waiting messages case-insensitively.
    fun isCoreWait(message: String?): Boolean {
        // Null never counts as a wait.
        val l = message?.lowercase() ?: return false
        // Only these two substrings count as waits; any other core failure keeps the burn offer
        // and the planner text.
        return l.contains("waiting for confirmations") ||
            l.contains("waiting for the indexer")
    }

    /** The burn is offered only with a taproot keyring and not on a core wait. */
    fun offerBurn(coreWait: Boolean, hasTaproot: Boolean): Boolean = hasTaproot && !coreWait

    /** The ordinals-specific planner text replaces the reason only when it
     *  applies and the failure is not a core wait. */
    fun plannerTextReplaces(coreWait: Boolean, ordinalsSpecific: Boolean): Boolean =
        ordinalsSpecific && !coreWait
}
