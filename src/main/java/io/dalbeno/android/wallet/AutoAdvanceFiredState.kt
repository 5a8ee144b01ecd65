/*
 * Creates a new Compose boolean state that starts as false.
 */
package io.dalbeno.android.wallet

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal fun autoAdvanceFiredState(): MutableState<Boolean> = mutableStateOf(false)
