package io.dalbeno.android.wallet.lending

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

// Initial state for the details panel: closed.
object DetailsOpenState : () -> MutableState<Boolean> {
    /**
     * Each call builds a new state, so every caller gets its own closed flag.
     */
    override fun invoke(): MutableState<Boolean> =
        mutableStateOf(false)
}
