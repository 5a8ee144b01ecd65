/*
 * Toggles the supply direction between ADD and REMOVE and returns the supply form to a blank
 * starting state. It does nothing while sendInFlight reports a send under way.
 */
package io.dalbeno.android.wallet

import androidx.compose.runtime.MutableState
import io.dalbeno.android.wallet.dieselfee.SwapDieselState

// Flips the supply direction and resets the stage, amounts and leader,
// unless a send is in flight.
internal class SwapFlipDirectionAction(
    private val swapDiesel: SwapDieselState,
    private val stageDelegate: MutableState<InlineSwapStage>,
    private val supplyDirectionDelegate: MutableState<SupplyDirection>,
    private val amountInDelegate: MutableState<String>,
    private val amountOutDelegate: MutableState<String>,
    private val lpAmountDelegate: MutableState<String>,
    private val supplyLeaderDelegate: MutableState<SupplyLeader>,
) : () -> Unit {
    override fun invoke() {
        // Returning before any write leaves direction, stage and amounts untouched while a send
        // runs.
        if (sendInFlight(swapDiesel, stageDelegate)) return
        val next =
            if (getSupplyDirection(supplyDirectionDelegate) == SupplyDirection.ADD) SupplyDirection.REMOVE else SupplyDirection.ADD
        setSupplyDirection(supplyDirectionDelegate, next)

        // Resetting the stage and clearing all three amounts keeps values entered for the old
        // direction from carrying over, and TOKEN_A becomes the leader again.
        setStage(stageDelegate, InlineSwapStage.Form)
        setAmountIn(amountInDelegate, "")
        setAmountOut(amountOutDelegate, "")
        setLpAmount(lpAmountDelegate, "")
        setSupplyLeader(supplyLeaderDelegate, SupplyLeader.TOKEN_A)
    }
}
