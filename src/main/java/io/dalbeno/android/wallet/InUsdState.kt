package io.dalbeno.android.wallet

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/**
 * Shared `mutableStateOf(false)` constructor for the send screen's
 * USD-denomination toggle state.
 */
internal object InUsdState : () -> MutableState<Boolean> {
    /**
     * Starts false, so the amount is in BTC until toggled.
     */
    override fun invoke(): MutableState<Boolean> = mutableStateOf(false)
}
