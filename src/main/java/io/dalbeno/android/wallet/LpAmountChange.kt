package io.dalbeno.android.wallet

import androidx.compose.runtime.MutableState

internal class LpAmountChange(private val lpAmount: MutableState<String>) : (String) -> Unit {
    // Keeps only digits and '.', and prefixes a leading '.' with '0'.
    override fun invoke(it: String) {
        // The previous value goes to normalizeDecimalInput, and the digit filter then runs on its
        // result.
        lpAmount.value = normalizeDecimalInput(lpAmount.value, it).filter { c -> c.isDigit() || c == '.' }.let { clean -> if (clean.startsWith(".")) "0$clean" else clean }
    }
}
