package io.dalbeno.android.wallet

/// Handler for the password "Confirm password" field's onChange callback.
class PasswordConfirmHandler(
    private val passwordConfirmState: androidx.compose.runtime.MutableState<String>,
    private val lastErrorState: androidx.compose.runtime.MutableState<String?>,
) : (String) -> Unit {
    override fun invoke(v: String) {
        // Editing the confirmation also clears the error row.
        passwordConfirmState.value = v
        lastErrorState.value = null
    }
}
