package io.dalbeno.android.wallet

import androidx.compose.runtime.MutableState

/**
 * The state holds one ticker, so expanding one collapses any other.
 */
internal class ChoosePairPhaseTickerToggle(private val ticker: String, private val expandedTickerDelegate: MutableState<String?>) : Function0<Unit> {
    override fun invoke() {
        val state = expandedTickerDelegate
        // Collapse when this ticker is already expanded, otherwise expand it.
        state.value = if (state.value == ticker) null else ticker
    }
}
