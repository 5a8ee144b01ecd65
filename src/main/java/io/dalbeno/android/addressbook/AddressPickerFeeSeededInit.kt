/*
 * Factory that creates a new observable Boolean state, starting false, on each call.
 */
package io.dalbeno.android.addressbook

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

private object FeeSeededInit : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> = mutableStateOf<Boolean>(false)
}
