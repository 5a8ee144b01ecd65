/*
 * Each invoke returns its own new Compose string state, holding an empty string at first.
 */
package io.dalbeno.android.wallet

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object SwapHomeScreenAmountOutState : () -> MutableState<String> {
    override fun invoke(): MutableState<String> =
    mutableStateOf("")
}
