package io.dalbeno.android.wallet

/// Handler for the password "New password" field's onChange callback.
/// Writes the entered text into the password state and clears the error row.
class PasswordEntryHandler(
    private val passwordState: androidx.compose.runtime.MutableState<String>,
    private val lastErrorState: androidx.compose.runtime.MutableState<String?>,
) : (String) -> Unit {
    override fun invoke(v: String) {
        // Every keystroke updates the state and hides the error row.
        passwordState.value = v
        // Editing the field removes an error left from the previous attempt.
        lastErrorState.value = null
    }
}
