package io.dalbeno.android.wallet

/** Forwards an edit of amount B and makes token B the leader. */
internal class AmountBChangeHandler(private val onAmountBChange: (String) -> Unit, private val leader: SupplyLeader, private val onLeaderChange: (SupplyLeader) -> Unit) : (String) -> Unit {
    /**
     * The amount is always forwarded. The leader is reported only when it changes.
     */
    override fun invoke(v: String) { onAmountBChange(v); if (leader != SupplyLeader.TOKEN_B) onLeaderChange(SupplyLeader.TOKEN_B) }
}
