/*
 * Callback that writes the selected SupplyLeader into shared state, replacing the previous choice.
 */
package io.dalbeno.android.wallet

import androidx.compose.runtime.MutableState

internal class SupplyLeaderSelect(private val supplyLeader: MutableState<SupplyLeader>) : (SupplyLeader) -> Unit {
    override fun invoke(it: SupplyLeader) {
        supplyLeader.value = it
    }
}
