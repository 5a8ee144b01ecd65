package io.dalbeno.android.wallet

import androidx.compose.runtime.MutableState

internal class AmountInChange(private val amountIn: MutableState<String>) : (String) -> Unit {
    // Keeps only digits and '.', and prefixes a leading '.' with '0'.
    override fun invoke(it: String) {
        // The previous value goes to normalizeDecimalInput, and the digit filter then runs on its
        // result.
        amountIn.value = normalizeDecimalInput(amountIn.value, it).filter { c -> c.isDigit() || c == '.' }.let { clean -> if (clean.startsWith(".")) "0$clean" else clean }
    }
}
