package io.dalbeno.android.wallet

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/**
 * Shared `mutableStateOf("BTC")` constructor for the send screen's
 * asset-symbol state.
 */
internal object AssetSymState : () -> MutableState<String> {
    /**
     * Each call builds a new, unshared holder preset to BTC.
     */
    override fun invoke(): MutableState<String> = mutableStateOf("BTC")
}
