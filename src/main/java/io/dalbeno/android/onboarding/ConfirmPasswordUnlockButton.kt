/*
 * Confirm button paired with ConfirmPasswordDismissButton. Its onClick, DismissConfirmAndNavigate,
 * clears the shared flag and then opens the unlock-password route.
 */
package io.dalbeno.android.onboarding

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.ui.res.stringResource
import io.dalbeno.android.R
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController

internal val confirmPasswordLabel1: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.lock_use_password)) }

internal class ConfirmPasswordUnlockButton(
    private val navController: NavHostController,
    private val confirmPasswordOffHwState: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke() {
        TextButton(
            onClick = DismissConfirmAndNavigate(navController, confirmPasswordOffHwState),
            content = confirmPasswordLabel1,
        )
    }
}
