/*
 * Each call makes a Long Compose state seeded from SentForms.send's value at that moment.
 */
package io.dalbeno.android.wallet

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

object SendsSeenState : () -> MutableState<Long> {
    override fun invoke(): MutableState<Long> = mutableStateOf(SentForms.send.value)
}
