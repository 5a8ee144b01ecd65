/*
 * Factory that creates a new observable string state, starting empty, on each call.
 */
package io.dalbeno.android.addressbook

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

private object FeeRateInit : () -> MutableState<String> {
    override fun invoke(): MutableState<String> = mutableStateOf<String>("")
}
