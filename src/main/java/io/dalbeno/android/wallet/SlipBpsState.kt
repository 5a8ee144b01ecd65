/*
 * Each invoke creates a new Compose Int state, seeded from androidDefaultSlipBps() at that moment.
 */
package io.dalbeno.android.wallet

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

object SlipBpsState : () -> MutableState<Int> {
    override fun invoke(): MutableState<Int> = mutableStateOf(androidDefaultSlipBps())
}
