package io.dalbeno.android.wallet

import androidx.compose.runtime.MutableState

/**
 * Live keystroke filter for the IN amount field. Runs the input through
 * [normalizeDecimalInput], strips anything that isn't a digit or a
 * decimal point, prefixes a leading "." with "0" and makes IN the
 * leading amount.
 */
internal fun SwapHomeScreenAmountInInput(
    amountIn: MutableState<String>,
    leader:   MutableState<AmountLeader>,
): (String) -> Unit = { raw ->
    val prev = amountIn.value
    val cleaned = normalizeDecimalInput(prev, raw)
        .filter { c -> c.isDigit() || c == '.' }
    amountIn.value = if (cleaned.startsWith(".")) "0$cleaned" else cleaned
    leader.value   = AmountLeader.IN
}
