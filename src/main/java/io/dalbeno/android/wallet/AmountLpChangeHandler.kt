package io.dalbeno.android.wallet

/** Forwards an edit of the LP amount and makes LP the leader. */
internal class AmountLpChangeHandler(private val onAmountLpChange: (String) -> Unit, private val leader: SupplyLeader, private val onLeaderChange: (SupplyLeader) -> Unit) : (String) -> Unit {
    /**
     * The amount is always forwarded. The leader is reported only when changed.
     */
    override fun invoke(v: String) { onAmountLpChange(v); if (leader != SupplyLeader.LP) onLeaderChange(SupplyLeader.LP) }
}
