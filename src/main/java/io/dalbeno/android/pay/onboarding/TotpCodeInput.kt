package io.dalbeno.android.pay.onboarding

import androidx.compose.runtime.MutableState

/** Live-filters the TOTP code field: digits only, capped at 6 characters. */
internal class TotpCodeInput(
    private val code: MutableState<String>,
) : (String) -> Unit {
    override fun invoke(v: String) {
        // A bad edit is dropped whole, not trimmed. Pasting "12a4" leaves the old value. An empty
        // string passes, so the field can be cleared.
        if (v.length > 6 || v.any { !it.isDigit() }) return
        code.value = v
    }
}
