package io.dalbeno.android.wallet

import androidx.compose.runtime.MutableState

/** Closes the unpaid prompt. */
private class ClearUnpaidAsk(private val unpaidAsk: MutableState<Boolean>) : () -> Unit { override fun invoke() { unpaidAsk.value = false } }
