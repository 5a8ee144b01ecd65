package io.dalbeno.android.wallet

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/**
 * Holds the rate as raw text and starts empty. Needs remember to survive recomposition.
 */
internal fun feeRateState(): MutableState<String> = mutableStateOf("")
