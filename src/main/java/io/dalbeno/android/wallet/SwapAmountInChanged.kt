/*
 * Applies an edit to the swap input amount. It merges the raw text into the current value, drops
 * every character but digits and dots, stores the result and marks the input side as leader.
 */
package io.dalbeno.android.wallet

import androidx.compose.runtime.MutableState

class SwapAmountInChanged(
    private val amountIn: MutableState<String>,
    private val leader: MutableState<AmountLeader>,
) : (String) -> Unit {
    override fun invoke(raw: String) {
        val merged = normalizeDecimalInput(amountIn.value, raw)
        // For example, a merged "1,2a" filters to "12": commas are dropped, not turned into dots.
        val filtered = buildString {
            for (c in merged) {
                if (c.isDigit() || c == '.') append(c)
            }
        }
        // Keep only digits and dots; a leading "." gets a "0" in front.
        amountIn.value = if (filtered.startsWith(".")) "0$filtered" else filtered
        leader.value = AmountLeader.IN
    }
}
