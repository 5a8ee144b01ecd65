package io.dalbeno.android.wallet

import androidx.compose.runtime.MutableState

// Normalises the typed amount against the current one, keeps only digits and '.',
// and marks the input side as the leader.
internal class AmountInputChangeHandler(
    private val amountInDelegate: MutableState<String>,
    private val leaderDelegate: MutableState<AmountLeader>,
) : (String) -> Unit {
    override fun invoke(raw: String) {
        // The raw text is normalised against the current amount before filtering. The handler
        // never parses the amount itself.
        val normalized = normalizeDecimalInput(getAmountIn(amountInDelegate), raw)
        val sanitized = normalized.filter { it.isDigit() || it == '.' }
        // A leading '.' gets a '0' prefix so downstream parsers don't seed
        // off the dot alone
        val cleaned = if (sanitized.startsWith(".")) "0$sanitized" else sanitized
        setAmountIn(amountInDelegate, cleaned)
        // The input becomes the leader on every change, even when the cleaned value is unchanged.
        setLeader(leaderDelegate, AmountLeader.IN)
    }
}
