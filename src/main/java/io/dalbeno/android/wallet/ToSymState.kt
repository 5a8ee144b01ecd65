/*
 * Each invoke creates a new Compose String state whose initial symbol is "USDT".
 */
package io.dalbeno.android.wallet

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

object ToSymState : () -> MutableState<String> {
    override fun invoke(): MutableState<String> = mutableStateOf("USDT")
}
