/*
 * Each call makes a new Boolean Compose state that starts as false.
 */
package io.dalbeno.android.wallet

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

object DetailsOpenState : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> = mutableStateOf(false)
}
