package io.dalbeno.android.pay

import androidx.compose.runtime.MutableState
import io.dalbeno.android.wallet.normalizeDecimalInput

/**
 * Amount input for [BuyBtcSheet]. Normalizes user input via
 * [normalizeDecimalInput] against the current amount, strips non-numeric
 * characters, keeps at most one decimal separator, and caps to 10 chars.
 */
internal class BuyBtcSheetAmountInput(private val amountUsdState: MutableState<String>): Function1<String, Unit> {
    override fun invoke(v: String) {
        val normalized = normalizeDecimalInput(amountUsdState.value, v)
        val sb = StringBuilder()
        for (ch in normalized) {
            if (ch.isDigit() || ch == '.') sb.append(ch)
        }
        val filtered = sb.toString()

        // Never allow more than one decimal separator.
        val dotIdx = filtered.indexOf('.')
        // Keeps only the first dot and drops any later ones, e.g. "1.2.3" becomes "1.23".
        val sep = if (dotIdx >= 0) {
            val head = filtered.substring(0, dotIdx + 1)
            val tail = filtered.substring(dotIdx + 1).filter { it != '.' }
            head + tail
        } else filtered
        // The 10-char cap applies after cleaning, so stripped characters don't count toward it.
        amountUsdState.value = sep.take(10)
    }
}
