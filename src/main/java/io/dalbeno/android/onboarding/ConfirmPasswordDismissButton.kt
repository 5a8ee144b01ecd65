package io.dalbeno.android.onboarding

import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

private class ConfirmPasswordDismissButton(
    private val confirmPasswordOffHwState: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke() {
        TextButton(
            onClick = remember { ClearConfirmPasswordFlag(confirmPasswordOffHwState) },
            content = confirmPasswordLabel2,
        )
    }
}
