package io.dalbeno.android.wallet.dieselfee

/**
 * Decides which path a Swap routes through: either a diesel action of a given kind, or a block.
 */
sealed interface SwapDieselRoute {
    /** Route through the given [DieselActionKind]. */
    data class Action(val kind: DieselActionKind) : SwapDieselRoute

    /** BLOCK with the shared gate code. */
    data class Blocked(val block: DieselBlock) : SwapDieselRoute
}
