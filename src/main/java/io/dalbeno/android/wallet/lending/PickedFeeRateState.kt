package io.dalbeno.android.wallet.lending

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

// Initial state for the picked fee rate: none picked yet.
object PickedFeeRateState : () -> MutableState<Float?> {
    /**
     * null means no rate is picked. Each call yields a separate state.
     */
    override fun invoke(): MutableState<Float?> =
        mutableStateOf<Float?>(null)
}
