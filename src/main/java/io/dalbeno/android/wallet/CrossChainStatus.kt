package io.dalbeno.android.wallet

/** Lifecycle of a cross-chain op. */
enum class CrossChainStatus {
    PENDING,
    DELIVERING,
    COMPLETE,
    FAILED,
    EXPIRED;

    /**
     * load() expires only these, and activeOp() returns only these.
     */
    val isActive: Boolean get() = this == PENDING || this == DELIVERING

    /** A settled outcome (COMPLETE/FAILED/EXPIRED). */
    val isTerminal: Boolean get() = this == COMPLETE || this == FAILED || this == EXPIRED
}
