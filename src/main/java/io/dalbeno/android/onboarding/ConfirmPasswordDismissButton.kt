/*
 * Cancel button for the confirmation that ConfirmPasswordOffHwClick raises. Clicking it clears the
 * shared flag through ClearConfirmPasswordFlag and leaves navigation alone.
 */
package io.dalbeno.android.onboarding

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.ui.res.stringResource
import io.dalbeno.android.R
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

internal val confirmPasswordLabel2: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.common_cancel)) }

internal class ConfirmPasswordDismissButton(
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
