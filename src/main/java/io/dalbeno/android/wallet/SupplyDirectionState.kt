/*
 * Each invoke creates a new Compose state for the supply direction, starting at
 * SupplyDirection.ADD.
 */
package io.dalbeno.android.wallet

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

object SupplyDirectionState : () -> MutableState<SupplyDirection> {
    override fun invoke(): MutableState<SupplyDirection> = mutableStateOf(SupplyDirection.ADD)
}
