package io.dalbeno.android.onboarding

import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController

private class ConfirmPasswordUnlockButton(
    private val navController: NavHostController,
    private val confirmPasswordOffHwState: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke() {
        // A new click handler is built on each recomposition, unlike the dismiss button, which
        // remembers its handler.
        TextButton(
            onClick = DismissConfirmAndNavigate(navController, confirmPasswordOffHwState),
            content = confirmPasswordLabel1,
        )
    }
}
