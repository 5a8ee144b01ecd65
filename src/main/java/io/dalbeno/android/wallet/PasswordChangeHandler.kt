package io.dalbeno.android.wallet

import androidx.compose.runtime.MutableState

/** Password field change handler — called on each keystroke. */
internal class PasswordChangeHandler(
    private val password: MutableState<String>,
) : (String) -> Unit {
    override fun invoke(it: String) {
        // Kept exactly as typed. The keystore import uses it untrimmed.
        password.value = it
    }
}
