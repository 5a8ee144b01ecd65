package io.dalbeno.android.wallet

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/**
 * Starts at NONE until a source is set. Needs remember to survive recomposition.
 */
internal fun feeSourceState(): MutableState<FeeSeed.Source> = mutableStateOf(FeeSeed.Source.NONE)
