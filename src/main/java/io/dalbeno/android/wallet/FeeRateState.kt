/*
 * Factories for new Compose states: a nullable Float that starts as null, and a String.
 */
package io.dalbeno.android.wallet

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

object FeeRateState : () -> MutableState<Float?> {
    override fun invoke(): MutableState<Float?> = mutableStateOf<Float?>(null)
}


internal fun feeRateState(): MutableState<String> = mutableStateOf("")
