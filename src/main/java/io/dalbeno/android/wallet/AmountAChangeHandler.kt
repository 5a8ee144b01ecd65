package io.dalbeno.android.wallet

/** Forwards an edit of amount A and makes token A the leader. */
internal class AmountAChangeHandler(private val onAmountAChange: (String) -> Unit, private val leader: SupplyLeader, private val onLeaderChange: (SupplyLeader) -> Unit) : (String) -> Unit {
    /**
     * The amount is always forwarded. The leader is reported only when it changes.
     */
    override fun invoke(v: String) { onAmountAChange(v); if (leader != SupplyLeader.TOKEN_A) onLeaderChange(SupplyLeader.TOKEN_A) }
}
