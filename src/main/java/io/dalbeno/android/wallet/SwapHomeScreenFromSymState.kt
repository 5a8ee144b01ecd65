/*
 * Each invoke builds a new Compose string state whose starting value is "BTC".
 */
package io.dalbeno.android.wallet

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object SwapHomeScreenFromSymState : () -> MutableState<String> {
    override fun invoke(): MutableState<String> =
    mutableStateOf("BTC")
}
