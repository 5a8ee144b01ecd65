package io.dalbeno.android.wallet

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

/**
 * The simulate gate's observable state: the current [verdict] and the user's
 * waivers ([confirmRevert] / [confirmUnchecked]), all backed by Compose state.
 */
class TxTraceGateState {
    /**
     * All three are Compose state, so readers recompose on write. A new instance starts Pending
     * with both waivers off.
     */
    var verdict by mutableStateOf<TxTraceVerdict>(TxTraceVerdict.Pending)
    var confirmRevert by mutableStateOf(false)
    var confirmUnchecked by mutableStateOf(false)
}
