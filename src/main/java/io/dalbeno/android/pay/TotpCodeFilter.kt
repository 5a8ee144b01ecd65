package io.dalbeno.android.pay

import androidx.compose.runtime.MutableState

// TotpSection input filter for the 6-digit code: accepts the new value
// only if it has at most 6 characters and all of them are digits.
internal class TotpCodeFilter(
    private val code: MutableState<String>,
) : (String) -> Unit {
    override fun invoke(v: String) {
        // Rejected input leaves code unchanged, so an overlong or non-digit paste is dropped whole
        // rather than trimmed.
        if (v.length <= 6 && v.all { it.isDigit() }) code.value = v
    }
}
