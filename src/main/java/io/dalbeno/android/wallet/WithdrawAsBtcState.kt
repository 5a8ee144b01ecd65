/*
 * Each invoke creates a new, independent Compose Boolean state for withdrawing as BTC, starting
 * false.
 */
package io.dalbeno.android.wallet

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

object WithdrawAsBtcState : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> = mutableStateOf(false)
}
